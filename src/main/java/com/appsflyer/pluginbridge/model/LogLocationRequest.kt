/*
 * Carries coordinates as Doubles with no range check, so a latitude of 200 constructs.
 */
package com.appsflyer.pluginbridge.model

/** Request for logLocation. */
data class LogLocationRequest(
    val latitude: Double,
    val longitude: Double
) : RpcRequest() {
    override val methodName = "logLocation"
}
