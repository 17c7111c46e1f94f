package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set the AppsFlyer app ID.
 * @param appId The AppsFlyer app ID to set
 */
data class SetAppIdRequest(val appId: String) : RpcRequest() {
    override val methodName: String = "setAppId"
    
    init {
        require(appId.isNotEmpty()) { "appId cannot be empty" }
    }
}
