// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the kinds of purchase.
package com.appsflyer.share;

public enum AFPurchaseType {
    SUBSCRIPTION("subscription"),
    ONE_TIME_PURCHASE("one_time_purchase");

    private final String value;

    AFPurchaseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
