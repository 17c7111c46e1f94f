// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the tags of its log lines.
package com.appsflyer.sdk_base.logger;

public enum LogTag {
    PLUGIN_BRIDGE
}
