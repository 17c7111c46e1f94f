/*
 * Carries one flag for the setDisableAdvertisingIdentifiers call; any Boolean is accepted without
 * validation.
 */
package com.appsflyer.pluginbridge.model

/** Request for setDisableAdvertisingIdentifiers. */
data class SetDisableAdvertisingIdentifiersRequest(
    val isDisable: Boolean
) : RpcRequest() {
    override val methodName = "setDisableAdvertisingIdentifiers"
}
