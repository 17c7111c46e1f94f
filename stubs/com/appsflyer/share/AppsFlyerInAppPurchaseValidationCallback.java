// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): hears the result of a purchase validation.
package com.appsflyer.share;

import java.util.Map;

public interface AppsFlyerInAppPurchaseValidationCallback {
    void onInAppPurchaseValidationFinished(Map<String, Object> validationResult);

    void onInAppPurchaseValidationError(Map<String, Object> validationError);
}
