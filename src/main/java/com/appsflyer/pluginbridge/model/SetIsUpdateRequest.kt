/*
 * Carries the setIsUpdate flag; any Boolean value is accepted without checks.
 */
package com.appsflyer.pluginbridge.model

/** Request for setIsUpdate. */
data class SetIsUpdateRequest(
    val isUpdate: Boolean
) : RpcRequest() {
    override val methodName = "setIsUpdate"
}
