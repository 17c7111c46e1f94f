/*
 * Request with no data, kept as one shared object instance.
 */
package com.appsflyer.pluginbridge.model

/** Request for isSessionReady. */
data object IsSessionReadyRequest : RpcRequest() {
    override val methodName = "isSessionReady"
}
