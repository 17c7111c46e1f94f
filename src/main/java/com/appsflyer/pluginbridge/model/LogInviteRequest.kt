/*
 * Carries an invite channel, which is rejected when empty, and an optional string map of event
 * parameters.
 */
package com.appsflyer.pluginbridge.model

/** Request for logInvite. */
data class LogInviteRequest(
    val channel: String,
    val eventParameters: Map<String, String>?
) : RpcRequest() {
    override val methodName = "logInvite"

    init {
        require(channel.isNotEmpty()) { "channel cannot be empty" }
    }
}
