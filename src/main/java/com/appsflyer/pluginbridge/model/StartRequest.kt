/*
 * Carries only the awaitResponse flag, with no validation at construction.
 */
package com.appsflyer.pluginbridge.model

/** Request for start. */
data class StartRequest(
    val awaitResponse: Boolean
) : RpcRequest() {
    override val methodName = "start"
}
