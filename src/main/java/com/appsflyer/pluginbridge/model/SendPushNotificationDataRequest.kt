package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to send push notification data.
 *
 * @property campaign The campaign name
 * @property pid Media source
 * @property isRetargeting Whether this is for retargeting
 * @property additionalParameters Extra key-value pairs containing push notification data
 */
data class SendPushNotificationDataRequest(
    val campaign: String,
    val pid: String,
    val isRetargeting: Boolean,
    val additionalParameters: Map<String, Any?>?
) : RpcRequest() {
    override val methodName: String = "sendPushNotificationData"
    
    init {
        require(campaign.isNotEmpty()) { "campaign cannot be empty" }
        require(pid.isNotEmpty()) { "pid cannot be empty" }
    }
}
