package com.appsflyer.pluginbridge.model

/** Request for logSession. */
data object LogSessionRequest : RpcRequest() {
    override val methodName = "logSession"
}
