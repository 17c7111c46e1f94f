/*
 * Carries a first name; construction fails only on the empty string, so whitespace-only names
 * pass.
 */
package com.appsflyer.pluginbridge.model

/** Request for setUserFirstName. */
data class SetUserFirstNameRequest(
    val firstName: String
) : RpcRequest() {
    override val methodName = "setUserFirstName"

    init {
        require(firstName.isNotEmpty()) { "firstName cannot be empty" }
    }
}
