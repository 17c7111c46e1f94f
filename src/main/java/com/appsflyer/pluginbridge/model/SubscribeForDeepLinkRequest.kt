/*
 * Parameterless request; its one instance is shared wherever it is used.
 */
package com.appsflyer.pluginbridge.model

/** Request for subscribeForDeepLink. */
data object SubscribeForDeepLinkRequest : RpcRequest() {
    override val methodName = "subscribeForDeepLink"
}
