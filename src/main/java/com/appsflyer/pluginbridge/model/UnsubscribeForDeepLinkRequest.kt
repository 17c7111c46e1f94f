/*
 * Parameterless singleton request; it prints as its class name.
 */
package com.appsflyer.pluginbridge.model

/** Request for unsubscribeForDeepLink. */
data object UnsubscribeForDeepLinkRequest : RpcRequest() {
    override val methodName = "unsubscribeForDeepLink"
}
