/*
 * Parameterless request; one instance exists, so equals and hashCode never vary.
 */
package com.appsflyer.pluginbridge.model

/** Request for getHostName. */
data object GetHostNameRequest : RpcRequest() {
    override val methodName = "getHostName"
}
