package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to enable or disable AppsFlyer's collection of Android ID.
 * 
 * @property isCollect Flag to indicate if AppsFlyer should collect the Android ID
 */
data class SetCollectAndroidIDRequest(val isCollect: Boolean) : RpcRequest() {
    override val methodName: String = "setCollectAndroidID"
}
