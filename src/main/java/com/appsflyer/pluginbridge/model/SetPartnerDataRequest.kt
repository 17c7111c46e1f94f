/*
 * Pairs a partner ID with a data map for setPartnerData; only the ID is checked for emptiness.
 */
package com.appsflyer.pluginbridge.model

/** Request for setPartnerData. */
data class SetPartnerDataRequest(
    val partnerId: String,
    val data: Map<String, Any>
) : RpcRequest() {
    override val methodName = "setPartnerData"

    init {
        require(partnerId.isNotEmpty()) { "partnerId cannot be empty" }
    }
}
