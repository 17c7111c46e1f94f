// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): hears a resolved deep link.
package com.appsflyer.share.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
