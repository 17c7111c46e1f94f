/*
 * Holds the timeout for setDeepLinkTimeout; construction throws IllegalArgumentException for zero
 * or negative values.
 */
package com.appsflyer.pluginbridge.model

/** Request for setDeepLinkTimeout. */
data class SetDeepLinkTimeoutRequest(val timeout: Long) : RpcRequest() {
    override val methodName = "setDeepLinkTimeout"

    init {
        require(timeout > 0) { "timeout must be positive" }
    }
}
