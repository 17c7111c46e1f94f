/*
 * Carries a media source, campaign and site id; all three must be non-empty and are checked in
 * that order, so if all are empty, the mediaSource message is the one thrown.
 */
package com.appsflyer.pluginbridge.model

/** Request for setPreinstallAttribution. */
data class SetPreinstallAttributionRequest(
    val mediaSource: String,
    val campaign: String,
    val siteId: String
) : RpcRequest() {
    override val methodName = "setPreinstallAttribution"

    init {
        require(mediaSource.isNotEmpty()) { "mediaSource cannot be empty" }
        require(campaign.isNotEmpty()) { "campaign cannot be empty" }
        require(siteId.isNotEmpty()) { "siteId cannot be empty" }
    }
}
