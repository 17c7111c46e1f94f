/*
 * Carries the plugin name and version for setPluginInfo.
 */
package com.appsflyer.pluginbridge.model

/** Request for setPluginInfo. */
data class SetPluginInfoRequest(
    val plugin: String,
    val pluginVersion: String
) : RpcRequest() {
    override val methodName = "setPluginInfo"

    init {
        // The checks run in order, so with both values empty the error names plugin.
        require(plugin.isNotEmpty()) { "plugin cannot be empty" }
        require(pluginVersion.isNotEmpty()) { "pluginVersion cannot be empty" }
    }
}
