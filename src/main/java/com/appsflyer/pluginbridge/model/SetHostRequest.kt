/*
 * Carries setHost arguments: hostPrefixName may be null, while an empty hostName throws at
 * construction.
 */
package com.appsflyer.pluginbridge.model

/** Request for setHost. */
data class SetHostRequest(
    val hostPrefixName: String?,
    val hostName: String
) : RpcRequest() {
    override val methodName = "setHost"

    init {
        require(hostName.isNotEmpty()) { "hostName cannot be empty" }
    }
}
