/*
 * Carries a single on/off flag; both values are accepted unchecked.
 */
package com.appsflyer.pluginbridge.model

/** Request for anonymizeUser. */
data class AnonymizeUserRequest(
    val shouldAnonymize: Boolean
) : RpcRequest() {
    override val methodName = "anonymizeUser"
}
