package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set the currency code.
 * 
 * @property currencyCode The 3-character ISO 4217 currency code to be used
 */
data class SetCurrencyCodeRequest(val currencyCode: String) : RpcRequest() {
    override val methodName: String = "setCurrencyCode"
    
    private companion object {
        const val CURRENCY_CODE_LENGTH = 3
    }
    
    init {
        require(currencyCode.isNotEmpty()) { "currencyCode cannot be empty" }
        require(currencyCode.length == CURRENCY_CODE_LENGTH) { 
            "currencyCode must be a $CURRENCY_CODE_LENGTH character ISO 4217 code" 
        }
    }
}
