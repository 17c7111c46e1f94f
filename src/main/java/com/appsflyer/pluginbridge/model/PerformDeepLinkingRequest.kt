/*
 * Carries a URL that must be non-empty, though its form is not checked, and a shouldTriggerSession
 * flag.
 */
package com.appsflyer.pluginbridge.model

/** Request for performDeepLinking. */
data class PerformDeepLinkingRequest(
    val url: String,
    val shouldTriggerSession: Boolean
) : RpcRequest() {
    override val methodName = "performDeepLinking"

    init {
        require(url.isNotEmpty()) { "url cannot be empty" }
    }
}
