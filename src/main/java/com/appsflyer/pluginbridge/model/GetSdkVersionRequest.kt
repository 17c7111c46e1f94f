/*
 * Parameterless request; its single instance prints as its class name in logs.
 */
package com.appsflyer.pluginbridge.model

/** Request for getSdkVersion. */
data object GetSdkVersionRequest : RpcRequest() {
    override val methodName = "getSdkVersion"
}
