package com.appsflyer.pluginbridge.model

/** Request for onPause. */
data object OnPauseRequest : RpcRequest() {
    override val methodName = "onPause"
}
