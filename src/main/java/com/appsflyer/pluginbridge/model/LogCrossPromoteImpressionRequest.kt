/*
 * Names an app id and a campaign; init rejects either one when empty, checking the app id first,
 * while the user parameters may be null.
 */
package com.appsflyer.pluginbridge.model

/** Request for logCrossPromoteImpression. */
data class LogCrossPromoteImpressionRequest(
    val appId: String,
    val campaign: String,
    val userParams: Map<String, String>?
) : RpcRequest() {
    override val methodName = "logCrossPromoteImpression"

    init {
        require(appId.isNotEmpty()) { "appId cannot be empty" }
        require(campaign.isNotEmpty()) { "campaign cannot be empty" }
    }
}
