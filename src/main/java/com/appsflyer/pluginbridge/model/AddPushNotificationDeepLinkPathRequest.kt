/*
 * Carries a list of path strings; an empty list throws IllegalArgumentException at construction,
 * though empty strings inside it pass.
 */
package com.appsflyer.pluginbridge.model

/** Request for addPushNotificationDeepLinkPath. */
data class AddPushNotificationDeepLinkPathRequest(
    val deepLinkPath: List<String>
) : RpcRequest() {
    override val methodName = "addPushNotificationDeepLinkPath"

    init {
        require(deepLinkPath.isNotEmpty()) { "deepLinkPath cannot be empty" }
    }
}
