/*
 * Parameterless singleton request; all references point to the same object.
 */
package com.appsflyer.pluginbridge.model

/** Request for isPreInstalledApp. */
data object IsPreInstalledAppRequest : RpcRequest() {
    override val methodName = "isPreInstalledApp"
}
