/*
 * Request with no parameters; as a Kotlin data object, it has exactly one instance.
 */
package com.appsflyer.pluginbridge.model

/** Request for getOutOfStore. */
data object GetOutOfStoreRequest : RpcRequest() {
    override val methodName = "getOutOfStore"
}
