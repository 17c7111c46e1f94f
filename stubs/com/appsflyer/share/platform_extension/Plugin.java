// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): the platforms its plug-ins run on.
package com.appsflyer.share.platform_extension;

public enum Plugin {
    UNITY("android_unity"),
    FLUTTER("android_flutter"),
    REACT_NATIVE("android_reactNative");

    private final String pluginName;

    Plugin(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginName() {
        return pluginName;
    }
}
