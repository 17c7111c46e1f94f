package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set the Customer User ID.
 *
 * @param customerId The customer user ID to set
 */
data class SetCustomerUserIdRequest(val customerId: String) : RpcRequest() {
    override val methodName: String = "setCustomerUserId"

    init {
        require(customerId.isNotEmpty()) { "customerId cannot be empty" }
    }
}
