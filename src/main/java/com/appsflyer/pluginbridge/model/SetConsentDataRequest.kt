package com.appsflyer.pluginbridge.model

/**
 * Data class representing a request to set user consent data for GDPR compliance.
 *
 * @property isUserSubjectToGDPR Flag indicating if the user is subject to GDPR
 * @property hasConsentForDataUsage Flag indicating if the user has given consent for data usage
 * @property hasConsentForAdsPersonalization Flag indicating if the user has given consent for ads personalization
 * @property hasConsentForAdStorage Flag indicating if the user has given consent for ad storage
 */
data class SetConsentDataRequest(
    val isUserSubjectToGDPR: Boolean?,
    val hasConsentForDataUsage: Boolean?,
    val hasConsentForAdsPersonalization: Boolean?,
    val hasConsentForAdStorage: Boolean?
) : RpcRequest() {
    override val methodName: String = "setConsentData"
}
