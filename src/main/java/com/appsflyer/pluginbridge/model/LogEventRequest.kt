/*
 * Carries an event name, which must be non-empty, optional values that may hold nulls, and an
 * awaitResponse flag.
 */
package com.appsflyer.pluginbridge.model

/** Request for logEvent. */
data class LogEventRequest(
    val eventName: String,
    val eventValues: Map<String, Any?>?,
    val awaitResponse: Boolean
) : RpcRequest() {
    override val methodName = "logEvent"

    init {
        require(eventName.isNotEmpty()) { "eventName cannot be empty" }
    }
}
