/*
 * Carries an uninstall token; construction throws IllegalArgumentException if the token is the
 * empty string.
 */
package com.appsflyer.pluginbridge.model

/** Request for updateServerUninstallToken. */
data class UpdateServerUninstallTokenRequest(
    val token: String
) : RpcRequest() {
    override val methodName = "updateServerUninstallToken"

    init {
        require(token.isNotEmpty()) { "token cannot be empty" }
    }
}
