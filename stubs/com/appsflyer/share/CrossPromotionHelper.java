// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): cross promotion of other apps.
package com.appsflyer.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public class CrossPromotionHelper {
    // Impressions are sent to the AppsFlyer servers, which the stand-in does not reach.
    public static void logCrossPromoteImpression(Context context, String appId, String campaign,
                                                 Map<String, String> userParams) {
    }

    // Opens the promoted app's page in the store.
    public static void logAndOpenStore(Context context, String promotedAppId, String campaign,
                                       Map<String, String> userParams) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promotedAppId));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
