// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): hears how a request ended.
package com.appsflyer.share.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String message);
}
