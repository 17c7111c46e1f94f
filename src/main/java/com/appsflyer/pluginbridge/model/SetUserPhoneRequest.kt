/*
 * Carries the country code and number separately; both must be non-empty, the country code is
 * checked first, and neither format is validated.
 */
package com.appsflyer.pluginbridge.model

/** Request for setUserPhone. */
data class SetUserPhoneRequest(
    val countryCode: String,
    val phoneNumber: String
) : RpcRequest() {
    override val methodName = "setUserPhone"

    init {
        require(countryCode.isNotEmpty()) { "countryCode cannot be empty" }
        require(phoneNumber.isNotEmpty()) { "phoneNumber cannot be empty" }
    }
}
