/*
 * Carries the login id as a Long; zero and negative values are accepted.
 */
package com.appsflyer.pluginbridge.model

/** Request for setUserFbLoginId. */
data class SetUserFbLoginIdRequest(
    val fbLoginId: Long
) : RpcRequest() {
    override val methodName = "setUserFbLoginId"
}
