/*
 * Carries the source name for setOutOfStore; construction throws IllegalArgumentException when it
 * is empty.
 */
package com.appsflyer.pluginbridge.model

/** Request for setOutOfStore. */
data class SetOutOfStoreRequest(
    val sourceName: String
) : RpcRequest() {
    override val methodName = "setOutOfStore"

    init {
        require(sourceName.isNotEmpty()) { "sourceName cannot be empty" }
    }
}
