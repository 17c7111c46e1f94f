/*
 * Request without parameters, held as a single data object instance.
 */
package com.appsflyer.pluginbridge.model

/** Request for unregisterSessionReadyListener. */
data object UnregisterSessionReadyListenerRequest : RpcRequest() {
    override val methodName = "unregisterSessionReadyListener"
}
