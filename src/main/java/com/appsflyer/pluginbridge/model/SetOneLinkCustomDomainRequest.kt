/*
 * Carries domains for setOneLinkCustomDomain; an empty list throws, but individual entries are not
 * checked.
 */
package com.appsflyer.pluginbridge.model

/** Request for setOneLinkCustomDomain. */
data class SetOneLinkCustomDomainRequest(
    val domains: List<String>
) : RpcRequest() {
    override val methodName = "setOneLinkCustomDomain"

    init {
        require(domains.isNotEmpty()) { "domains cannot be empty" }
    }
}
