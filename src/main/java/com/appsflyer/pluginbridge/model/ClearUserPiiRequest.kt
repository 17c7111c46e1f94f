/*
 * Parameterless request; there is one shared instance, so any two references are equal.
 */
package com.appsflyer.pluginbridge.model

/** Request for clearUserPii. */
data object ClearUserPiiRequest : RpcRequest() {
    override val methodName = "clearUserPii"
}
