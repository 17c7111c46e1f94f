/*
 * Carries URL strings; an empty list throws at construction, but the items themselves are not
 * checked.
 */
package com.appsflyer.pluginbridge.model

/** Request for setResolveDeepLinkURLs. */
data class SetResolveDeepLinkURLsRequest(
    val urls: List<String>
) : RpcRequest() {
    override val methodName = "setResolveDeepLinkURLs"

    init {
        require(urls.isNotEmpty()) { "urls cannot be empty" }
    }
}
