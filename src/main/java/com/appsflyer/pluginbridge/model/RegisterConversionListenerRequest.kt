/*
 * Parameterless request; a single shared instance, equal to itself only.
 */
package com.appsflyer.pluginbridge.model

/** Request for registerConversionListener. */
data object RegisterConversionListenerRequest : RpcRequest() {
    override val methodName = "registerConversionListener"
}
