// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the data of a push notification.
package com.appsflyer.share;

import java.util.Map;

public class AFPushData {
    private final String campaign;
    private final String pid;
    private final boolean isRetargeting;
    private final Map<String, Object> additionalParameters;

    public AFPushData(String campaign, String pid, boolean isRetargeting, Map<String, Object> additionalParameters) {
        this.campaign = campaign;
        this.pid = pid;
        this.isRetargeting = isRetargeting;
        this.additionalParameters = additionalParameters;
    }
}
