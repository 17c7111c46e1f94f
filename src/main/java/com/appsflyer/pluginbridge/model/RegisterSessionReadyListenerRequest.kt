/*
 * Singleton request without parameters; its toString gives the class name.
 */
package com.appsflyer.pluginbridge.model

/** Request for registerSessionReadyListener. */
data object RegisterSessionReadyListenerRequest : RpcRequest() {
    override val methodName = "registerSessionReadyListener"
}
