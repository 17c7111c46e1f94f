/*
 * Singleton request carrying no data; any two references to it compare equal.
 */
package com.appsflyer.pluginbridge.model

/** Request for getHostPrefix. */
data object GetHostPrefixRequest : RpcRequest() {
    override val methodName = "getHostPrefix"
}
