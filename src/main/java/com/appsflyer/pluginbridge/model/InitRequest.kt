/*
 * Carries the dev key; an empty key throws IllegalArgumentException at construction, while
 * whitespace-only keys pass.
 */
package com.appsflyer.pluginbridge.model

/** Request for init. */
data class InitRequest(
    val devKey: String
) : RpcRequest() {
    override val methodName = "init"

    init {
        require(devKey.isNotEmpty()) { "devKey cannot be empty" }
    }
}
