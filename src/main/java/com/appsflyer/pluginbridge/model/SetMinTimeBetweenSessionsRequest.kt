/*
 * Carries a session gap in seconds for setMinTimeBetweenSessions; 0 is allowed, while -1 throws.
 */
package com.appsflyer.pluginbridge.model

/** Request for setMinTimeBetweenSessions. */
data class SetMinTimeBetweenSessionsRequest(val seconds: Int) : RpcRequest() {
    override val methodName = "setMinTimeBetweenSessions"

    init {
        require(seconds >= 0) { "seconds must be non-negative" }
    }
}
