// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): a resolved deep link.
package com.appsflyer.share.deeplink;

import org.json.JSONObject;

public class DeepLinkResult {
    public enum Status {
        FOUND, NOT_FOUND, ERROR
    }

    public enum Error {
        INVALID_URL
    }

    private final Status status;
    private final Error error;
    private final DeepLink deepLink;

    public DeepLinkResult(Status status, Error error, DeepLink deepLink) {
        this.status = status;
        this.error = error;
        this.deepLink = deepLink;
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public static class DeepLink {
        private final JSONObject clickEvent;

        public DeepLink(JSONObject clickEvent) {
            this.clickEvent = clickEvent;
        }

        public JSONObject getClickEvent() {
            return clickEvent;
        }
    }
}
