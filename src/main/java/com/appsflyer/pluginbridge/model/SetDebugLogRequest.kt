package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to enable or disable debug logging in the AppsFlyer SDK.
 *
 * @property shouldEnable Flag to indicate if the debug logging should be enabled
 */
data class SetDebugLogRequest(val shouldEnable: Boolean) : RpcRequest() {
    override val methodName: String = "isDebug"
}
