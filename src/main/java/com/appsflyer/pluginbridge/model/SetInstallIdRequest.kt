/*
 * Carries the install ID for setInstallId; an empty string throws IllegalArgumentException at
 * construction.
 */
package com.appsflyer.pluginbridge.model

/** Request for setInstallId. */
data class SetInstallIdRequest(
    val installId: String
) : RpcRequest() {
    override val methodName = "setInstallId"

    init {
        require(installId.isNotEmpty()) { "installId cannot be empty" }
    }
}
