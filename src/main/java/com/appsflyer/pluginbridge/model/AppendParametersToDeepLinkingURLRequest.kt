/*
 * Pairs a match substring with parameters to append; an empty substring throws
 * IllegalArgumentException, but an empty map does not.
 */
package com.appsflyer.pluginbridge.model

/** Request for appendParametersToDeepLinkingURL. */
data class AppendParametersToDeepLinkingURLRequest(
    val contains: String,
    val parameters: Map<String, String>
) : RpcRequest() {
    override val methodName = "appendParametersToDeepLinkingURL"

    init {
        require(contains.isNotEmpty()) { "contains cannot be empty" }
    }
}
