// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the plug-in that calls it.
package com.appsflyer.share.platform_extension;

public class PluginInfo {
    private final Plugin plugin;
    private final String version;

    public PluginInfo(Plugin plugin, String version) {
        this.plugin = plugin;
        this.version = version;
    }
}
