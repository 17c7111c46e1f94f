/*
 * Request without parameters, held as a single object instance shared by all callers.
 */
package com.appsflyer.pluginbridge.model

/** Request for getAttributionId. */
data object GetAttributionIdRequest : RpcRequest() {
    override val methodName = "getAttributionId"
}
