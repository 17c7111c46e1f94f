// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): hears the install's conversion data.
package com.appsflyer.share;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);
}
