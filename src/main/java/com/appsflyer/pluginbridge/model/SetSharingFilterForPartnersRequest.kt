/*
 * Carries partner names; only an empty list is rejected, so a list holding one empty string
 * passes.
 */
package com.appsflyer.pluginbridge.model

/** Request for setSharingFilterForPartners. */
data class SetSharingFilterForPartnersRequest(
    val partners: List<String>
) : RpcRequest() {
    override val methodName = "setSharingFilterForPartners"

    init {
        require(partners.isNotEmpty()) { "partners cannot be empty" }
    }
}
