/*
 * Carries the setDisableNetworkData flag; true and false are both accepted unchecked.
 */
package com.appsflyer.pluginbridge.model

/** Request for setDisableNetworkData. */
data class SetDisableNetworkDataRequest(
    val isDisable: Boolean
) : RpcRequest() {
    override val methodName = "setDisableNetworkData"
}
