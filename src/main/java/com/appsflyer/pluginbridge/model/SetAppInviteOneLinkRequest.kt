package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set the AppsFlyer OneLink ID for invites.
 *
 * @property oneLinkId The OneLink ID to be used for app invites
 */
data class SetAppInviteOneLinkRequest(
    val oneLinkId: String
) : RpcRequest() {
    override val methodName: String = "setAppInviteOneLink"
    
    init {
        require(oneLinkId.isNotEmpty()) { "oneLinkId cannot be empty" }
    }
}
