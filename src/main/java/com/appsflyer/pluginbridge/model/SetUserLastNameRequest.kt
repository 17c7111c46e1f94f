/*
 * Carries a last name; require throws IllegalArgumentException when it is empty.
 */
package com.appsflyer.pluginbridge.model

/** Request for setUserLastName. */
data class SetUserLastNameRequest(
    val lastName: String
) : RpcRequest() {
    override val methodName = "setUserLastName"

    init {
        require(lastName.isNotEmpty()) { "lastName cannot be empty" }
    }
}
