// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): builds an invite link from what it is given.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final String oneLinkId;
    private String domain;

    public LinkGenerator(String domain, String oneLinkId) {
        this.domain = domain;
        this.oneLinkId = oneLinkId;
        parameters.put("pid", "af_app_invites");
    }

    public void setChannel(String channel) {
        parameters.put("af_channel", channel);
    }

    public void setCampaign(String campaign) {
        parameters.put("c", campaign);
    }

    public void setReferrerName(String referrerName) {
        parameters.put("af_referrer_name", referrerName);
    }

    public void setReferrerImageURL(String referrerImageUrl) {
        parameters.put("af_referrer_image_url", referrerImageUrl);
    }

    public void setReferrerCustomerId(String customerId) {
        parameters.put("af_referrer_customer_id", customerId);
    }

    public void setBaseDeeplink(String baseDeepLink) {
        parameters.put("af_dp", baseDeepLink);
    }

    public void setBrandDomain(String brandDomain) {
        domain = brandDomain;
    }

    public void addParameters(Map<String, String> userParams) {
        parameters.putAll(userParams);
    }

    public String generateLink() {
        Uri.Builder link = new Uri.Builder().scheme("https").authority(domain);
        if (oneLinkId != null) {
            link.appendPath(oneLinkId);
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            link.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        return link.build().toString();
    }

    /**
     * Answers at once with the long link and never calls onResponseError, unlike the SDK, which
     * asks its servers for a short link.
     */
    public void generateLink(Context context, ResponseListener listener) {
        listener.onResponse(generateLink());
    }

    public interface ResponseListener {
        void onResponse(String url);

        void onResponseError(String error);
    }
}
