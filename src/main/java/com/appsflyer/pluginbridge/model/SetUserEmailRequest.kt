/*
 * Carries an email string; only emptiness is checked, so any non-empty text such as "x" is
 * accepted.
 */
package com.appsflyer.pluginbridge.model

/** Request for setUserEmail. */
data class SetUserEmailRequest(
    val email: String
) : RpcRequest() {
    override val methodName = "setUserEmail"

    init {
        require(email.isNotEmpty()) { "email cannot be empty" }
    }
}
