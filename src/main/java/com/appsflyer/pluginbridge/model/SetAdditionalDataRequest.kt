package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set additional data for AppsFlyer.
 *
 * @param customData Key-value pairs of additional data to be sent to AppsFlyer
 */
data class SetAdditionalDataRequest(
    val customData: Map<String, Any?>
) : RpcRequest() {
    override val methodName: String = "setAdditionalData"
}
