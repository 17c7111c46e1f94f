/*
 * Parameterless singleton request; as a data object, its toString is the class name.
 */
package com.appsflyer.pluginbridge.model

/** Request for getAppsFlyerUID. */
data object GetAppsFlyerUIDRequest : RpcRequest() {
    override val methodName = "getAppsFlyerUID"
}
