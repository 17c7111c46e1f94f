/*
 * Carries a log level for setLogLevel; any non-empty string passes, and an empty one throws.
 */
package com.appsflyer.pluginbridge.model

/** Request for setLogLevel. */
data class SetLogLevelRequest(
    val logLevel: String
) : RpcRequest() {
    override val methodName = "setLogLevel"

    init {
        require(logLevel.isNotEmpty()) { "logLevel cannot be empty" }
    }
}
