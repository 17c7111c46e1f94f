// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the purchase to validate.
package com.appsflyer.share;

public class AFPurchaseDetails {
    private final AFPurchaseType purchaseType;
    private final String purchaseToken;
    private final String productId;

    public AFPurchaseDetails(AFPurchaseType purchaseType, String purchaseToken, String productId) {
        this.purchaseType = purchaseType;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
