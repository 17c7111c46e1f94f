// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the ad mediation networks it knows.
package com.appsflyer.share;

public enum MediationNetwork {
    GOOGLE_ADMOB("google_admob"),
    IRONSOURCE("ironsource"),
    APPLOVIN_MAX("applovin_max"),
    UNITY("unity"),
    CUSTOM_MEDIATION("custom_mediation");

    private final String value;

    MediationNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
