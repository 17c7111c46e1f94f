// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): hears that a session has started.
package com.appsflyer.share;

public interface SessionReadyListener {
    void onSessionReady();
}
