/*
 * Parameterless request; the only instance is this object, so equality is identity.
 */
package com.appsflyer.pluginbridge.model

/** Request for disableAppSetId. */
data object DisableAppSetIdRequest : RpcRequest() {
    override val methodName = "disableAppSetId"
}
