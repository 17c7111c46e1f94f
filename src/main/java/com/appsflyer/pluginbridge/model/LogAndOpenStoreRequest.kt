/*
 * Names a promoted app and a campaign, both required to be non-empty; the checks run in order, so
 * an empty promotedAppId is reported first.
 */
package com.appsflyer.pluginbridge.model

/** Request for logAndOpenStore. */
data class LogAndOpenStoreRequest(
    val promotedAppId: String,
    val campaign: String,
    val userParams: Map<String, String>?
) : RpcRequest() {
    override val methodName = "logAndOpenStore"

    init {
        require(promotedAppId.isNotEmpty()) { "promotedAppId cannot be empty" }
        require(campaign.isNotEmpty()) { "campaign cannot be empty" }
    }
}
