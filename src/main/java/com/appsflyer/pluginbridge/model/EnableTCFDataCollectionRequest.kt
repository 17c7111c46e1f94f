/*
 * Carries one Boolean for collection; construction accepts either value without validation.
 */
package com.appsflyer.pluginbridge.model

/** Request for enableTCFDataCollection. */
data class EnableTCFDataCollectionRequest(
    val shouldCollect: Boolean
) : RpcRequest() {
    override val methodName = "enableTCFDataCollection"
}
