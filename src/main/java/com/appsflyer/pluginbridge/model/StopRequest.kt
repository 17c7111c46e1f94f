/*
 * Carries the shouldStop flag; false is also a valid request.
 */
package com.appsflyer.pluginbridge.model

/** Request for stop. */
data class StopRequest(
    val shouldStop: Boolean
) : RpcRequest() {
    override val methodName = "stop"
}
