/*
 * Singleton request with no data; any two references compare equal.
 */
package com.appsflyer.pluginbridge.model

/** Request for unregisterConversionListener. */
data object UnregisterConversionListenerRequest : RpcRequest() {
    override val methodName = "unregisterConversionListener"
}
