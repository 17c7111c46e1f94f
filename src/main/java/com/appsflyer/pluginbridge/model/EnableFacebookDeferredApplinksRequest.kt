/*
 * Carries one Boolean switch; there is no init check, so either value constructs.
 */
package com.appsflyer.pluginbridge.model

/** Request for enableFacebookDeferredApplinks. */
data class EnableFacebookDeferredApplinksRequest(
    val isEnabled: Boolean
) : RpcRequest() {
    override val methodName = "enableFacebookDeferredApplinks"
}
