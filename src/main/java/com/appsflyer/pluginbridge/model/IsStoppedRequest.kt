package com.appsflyer.pluginbridge.model

/** Request for isStopped. */
data object IsStoppedRequest : RpcRequest() {
    override val methodName = "isStopped"
}
