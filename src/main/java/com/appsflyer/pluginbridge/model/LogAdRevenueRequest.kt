/*
 * Describes one ad revenue amount: the two network names and the currency code must be non-empty,
 * or construction throws IllegalArgumentException; revenue may be any Double, NaN included, and
 * the extra map may be null.
 */
package com.appsflyer.pluginbridge.model

/** Request for logAdRevenue. */
data class LogAdRevenueRequest(
    val monetizationNetwork: String,
    val mediationNetwork: String,
    val currencyIso4217Code: String,
    val revenue: Double,
    val additionalParameters: Map<String, Any?>?
) : RpcRequest() {
    override val methodName = "logAdRevenue"

    init {
        require(monetizationNetwork.isNotEmpty()) { "monetizationNetwork cannot be empty" }
        require(mediationNetwork.isNotEmpty()) { "mediationNetwork cannot be empty" }
        require(currencyIso4217Code.isNotEmpty()) { "currencyIso4217Code cannot be empty" }
    }
}
