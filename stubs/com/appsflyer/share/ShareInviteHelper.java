// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): user invites.
package com.appsflyer.share;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class ShareInviteHelper {
    // A link on the SDK's host, under the one-link id set for invites.
    public static LinkGenerator generateInviteUrl(Context context) {
        AppsFlyerLib lib = AppsFlyerLib.getInstance();
        String prefix = lib.getHostPrefix();
        String domain = prefix == null || prefix.isEmpty() ? lib.getHostName() : prefix + "." + lib.getHostName();
        return new LinkGenerator(domain, lib.getAppInviteOneLink());
    }

    // Invites are sent to the AppsFlyer servers, which the stand-in does not reach.
    public static void logInvite(Context context, String channel, Map<String, String> eventParameters) {
    }
}
