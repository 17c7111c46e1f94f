/*
 * Singleton request with no parameters; its toString gives the bare class name.
 */
package com.appsflyer.pluginbridge.model

/** Request for collectDataFromLauncherActivity. */
data object CollectDataFromLauncherActivityRequest : RpcRequest() {
    override val methodName = "collectDataFromLauncherActivity"
}
