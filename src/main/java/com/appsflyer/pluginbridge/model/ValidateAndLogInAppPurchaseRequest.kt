/*
 * Holds the parameters of an in-app purchase validation call and refuses to be built when the
 * purchase type, token or product id is an empty string.
 */
package com.appsflyer.pluginbridge.model

/**
 * Request DTO for validateAndLogInAppPurchase method.
 */
data class ValidateAndLogInAppPurchaseRequest(
    val purchaseType: String,
    val purchaseToken: String,
    val productId: String,
    val additionalParameters: Map<String, String>?,
) : RpcRequest() {

    override val methodName: String = "validateAndLogInAppPurchase"

    /**
     * Each require throws IllegalArgumentException with its message, so the parser's "" fallbacks
     * for these fields fail here.
     */
    init {
        require(purchaseType.isNotEmpty()) { "purchaseType cannot be empty" }
        require(purchaseToken.isNotEmpty()) { "purchaseToken cannot be empty" }
        require(productId.isNotEmpty()) { "productId cannot be empty" }
    }
}
