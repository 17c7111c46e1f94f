/*
 * Every link field is nullable and unchecked, so an all-null request constructs; only the
 * awaitResponse flag must be given.
 */
package com.appsflyer.pluginbridge.model

/** Request for generateInviteLink. */
data class GenerateInviteLinkRequest(
    val channel: String?,
    val campaign: String?,
    val referrerName: String?,
    val referrerImageUrl: String?,
    val customerId: String?,
    val baseDeepLink: String?,
    val brandDomain: String?,
    val userParams: Map<String, String>?,
    val awaitResponse: Boolean
) : RpcRequest() {
    override val methodName = "generateInviteLink"
}
