/*
 * Turns JSON-RPC request text into a typed RpcRequest. parse reads the text into a JSONObject,
 * takes the "method" string and the "params" object, and dispatches on the method to a private
 * builder. Each builder reads its fields with org.json opt getters and fixed fallbacks, then calls
 * the request constructor. Methods without params map straight to a shared instance. Three
 * JSONObject extensions handle null-aware string and boolean reads and string lists. Callers see
 * IllegalArgumentException for malformed text or a constructor's own checks, and
 * MethodNotFoundException for an unmatched method.
 */
package com.appsflyer.pluginbridge.parser

import com.appsflyer.pluginbridge.model.AddPushNotificationDeepLinkPathRequest
import com.appsflyer.pluginbridge.model.AnonymizeUserRequest
import com.appsflyer.pluginbridge.model.AppendParametersToDeepLinkingURLRequest
import com.appsflyer.pluginbridge.model.ClearUserPiiRequest
import com.appsflyer.pluginbridge.model.CollectDataFromLauncherActivityRequest
import com.appsflyer.pluginbridge.model.DisableAppSetIdRequest
import com.appsflyer.pluginbridge.model.EnableFacebookDeferredApplinksRequest
import com.appsflyer.pluginbridge.model.EnableTCFDataCollectionRequest
import com.appsflyer.pluginbridge.model.GenerateInviteLinkRequest
import com.appsflyer.pluginbridge.model.GetAppsFlyerUIDRequest
import com.appsflyer.pluginbridge.model.GetAttributionIdRequest
import com.appsflyer.pluginbridge.model.GetHostNameRequest
import com.appsflyer.pluginbridge.model.GetHostPrefixRequest
import com.appsflyer.pluginbridge.model.GetOutOfStoreRequest
import com.appsflyer.pluginbridge.model.GetSdkVersionRequest
import com.appsflyer.pluginbridge.model.InitRequest
import com.appsflyer.pluginbridge.model.IsPreInstalledAppRequest
import com.appsflyer.pluginbridge.model.IsSessionReadyRequest
import com.appsflyer.pluginbridge.model.IsStoppedRequest
import com.appsflyer.pluginbridge.model.LogAdRevenueRequest
import com.appsflyer.pluginbridge.model.LogAndOpenStoreRequest
import com.appsflyer.pluginbridge.model.LogCrossPromoteImpressionRequest
import com.appsflyer.pluginbridge.model.LogEventRequest
import com.appsflyer.pluginbridge.model.LogInviteRequest
import com.appsflyer.pluginbridge.model.LogLocationRequest
import com.appsflyer.pluginbridge.model.LogSessionRequest
import com.appsflyer.pluginbridge.model.MethodNotFoundException
import com.appsflyer.pluginbridge.model.OnPauseRequest
import com.appsflyer.pluginbridge.model.PerformDeepLinkingRequest
import com.appsflyer.pluginbridge.model.RegisterConversionListenerRequest
import com.appsflyer.pluginbridge.model.RegisterSessionReadyListenerRequest
import com.appsflyer.pluginbridge.model.RpcRequest
import com.appsflyer.pluginbridge.model.SendPushNotificationDataRequest
import com.appsflyer.pluginbridge.model.SetAdditionalDataRequest
import com.appsflyer.pluginbridge.model.SetAppIdRequest
import com.appsflyer.pluginbridge.model.SetAppInviteOneLinkRequest
import com.appsflyer.pluginbridge.model.SetCollectAndroidIDRequest
import com.appsflyer.pluginbridge.model.SetConsentDataRequest
import com.appsflyer.pluginbridge.model.SetCurrencyCodeRequest
import com.appsflyer.pluginbridge.model.SetCustomerUserIdRequest
import com.appsflyer.pluginbridge.model.SetDebugLogRequest
import com.appsflyer.pluginbridge.model.SetDeepLinkTimeoutRequest
import com.appsflyer.pluginbridge.model.SetDisableAdvertisingIdentifiersRequest
import com.appsflyer.pluginbridge.model.SetDisableNetworkDataRequest
import com.appsflyer.pluginbridge.model.SetHostRequest
import com.appsflyer.pluginbridge.model.SetInstallIdRequest
import com.appsflyer.pluginbridge.model.SetIsUpdateRequest
import com.appsflyer.pluginbridge.model.SetLogLevelRequest
import com.appsflyer.pluginbridge.model.SetMinTimeBetweenSessionsRequest
import com.appsflyer.pluginbridge.model.SetOneLinkCustomDomainRequest
import com.appsflyer.pluginbridge.model.SetOutOfStoreRequest
import com.appsflyer.pluginbridge.model.SetPartnerDataRequest
import com.appsflyer.pluginbridge.model.SetPluginInfoRequest
import com.appsflyer.pluginbridge.model.SetPreinstallAttributionRequest
import com.appsflyer.pluginbridge.model.SetResolveDeepLinkURLsRequest
import com.appsflyer.pluginbridge.model.SetSharingFilterForPartnersRequest
import com.appsflyer.pluginbridge.model.SetUserEmailRequest
import com.appsflyer.pluginbridge.model.SetUserFbLoginIdRequest
import com.appsflyer.pluginbridge.model.SetUserFirstNameRequest
import com.appsflyer.pluginbridge.model.SetUserLastNameRequest
import com.appsflyer.pluginbridge.model.SetUserPhoneRequest
import com.appsflyer.pluginbridge.model.StartRequest
import com.appsflyer.pluginbridge.model.StopRequest
import com.appsflyer.pluginbridge.model.SubscribeForDeepLinkRequest
import com.appsflyer.pluginbridge.model.UnregisterConversionListenerRequest
import com.appsflyer.pluginbridge.model.UnregisterSessionReadyListenerRequest
import com.appsflyer.pluginbridge.model.UnsubscribeForDeepLinkRequest
import com.appsflyer.pluginbridge.model.UpdateServerUninstallTokenRequest
import com.appsflyer.pluginbridge.model.ValidateAndLogInAppPurchaseRequest
import com.appsflyer.sdk_base.util.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns null when the key is absent or holds JSON null, so "not given" stays apart from any text
 * optString would produce. A present non-string value comes back in string form, e.g. 5 becomes
 * "5".
 */
private fun JSONObject.optNullableString(key: String): String? =
    if (has(key) && !isNull(key)) optString(key, "") else null

/**
 * Follows the same null rule as optNullableString. A present value that optBoolean cannot read as
 * a boolean gives false, e.g. "yes" yields false.
 */
private fun JSONObject.optNullableBoolean(key: String): Boolean? =
    if (has(key) && !isNull(key)) optBoolean(key, false) else null

/**
 * A missing key or a non-array value gives an empty list, never null. Each element is read with
 * optString, so ["a", 2] becomes ["a", "2"], keeping length and order.
 */
private fun JSONObject.optStringList(key: String): List<String> {
    val arr = optJSONArray(key) ?: return emptyList()
    return List(arr.length()) { arr.optString(it, "") }
}

/**
 * Parser for converting JSON-RPC requests to strongly-typed request objects.
 *
 * This parser converts incoming JSON-RPC format like:
 * ```
 * {
 *   "method": "init",
 *   "params": {
 *     "devKey": "your-dev-key-here"
 *   },
 *   "jsonrpc": "2.0",
 *   "id": "unique-request-id"
 * }
 * ```
 *
 * into the matching [RpcRequest], built from the "method" and "params" fields only.
 * Unknown or missing methods raise [MethodNotFoundException].
 */
class JsonRpcRequestParser {

    /**
     * An absent "method" reads as "", which matches no branch and ends in MethodNotFoundException
     * with '' in its message. A missing or non-object "params" is replaced by an empty JSONObject,
     * so every builder then falls back to its defaults. The wire name "isDebug" builds a
     * SetDebugLogRequest.
     */
    fun parse(jsonString: String): RpcRequest {
        // Text that is not a JSON object, such as "[1]" or a truncated "{", makes the constructor
        // throw JSONException. That exception is rethrown as IllegalArgumentException with the
        // original kept as the cause.
        val jsonObject = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            throw IllegalArgumentException("Invalid JSON format: ${e.message}", e)
        }

        // Extract the method name
        val method = jsonObject.optString("method", "")

        // Extract params object or create empty JSONObject
        val params = jsonObject.optJSONObject("params") ?: JSONObject()

        // Create the appropriate typed request based on method name
        val request = when (method) {
            "init" -> parseInitRequest(params)
            "start" -> parseStartRequest(params)
            "logEvent" -> parseLogEventRequest(params)
            "isDebug" -> parseSetDebugLogRequest(params)
            "setPluginInfo" -> parseSetPluginInfoRequest(params)
            "setCustomerUserId" -> parseSetCustomerUserIdRequest(params)
            "setCurrencyCode" -> parseSetCurrencyCodeRequest(params)
            "setAdditionalData" -> parseSetAdditionalDataRequest(params)
            "setAppInviteOneLink" -> parseSetAppInviteOneLinkRequest(params)
            "setMinTimeBetweenSessions" -> parseSetMinTimeBetweenSessionsRequest(params)
            "setHost" -> parseSetHostRequest(params)
            "setOutOfStore" -> parseSetOutOfStoreRequest(params)
            "setUserEmail" -> parseSetUserEmailRequest(params)
            "setUserPhone" -> parseSetUserPhoneRequest(params)
            "setUserFirstName" -> parseSetUserFirstNameRequest(params)
            "setUserLastName" -> parseSetUserLastNameRequest(params)
            "setUserFbLoginId" -> parseSetUserFbLoginIdRequest(params)
            "setPartnerData" -> parseSetPartnerDataRequest(params)
            "setSharingFilterForPartners" -> parseSetSharingFilterForPartnersRequest(params)
            "setPreinstallAttribution" -> parseSetPreinstallAttributionRequest(params)
            "setConsentData" -> parseSetConsentDataRequest(params)
            "setLogLevel" -> parseSetLogLevelRequest(params)
            "setIsUpdate" -> parseSetIsUpdateRequest(params)
            "setAppId" -> parseSetAppIdRequest(params)
            "setInstallId" -> parseSetInstallIdRequest(params)
            "anonymizeUser" -> parseAnonymizeUserRequest(params)
            "setCollectAndroidID" -> parseSetCollectAndroidIDRequest(params)
            "setDisableAdvertisingIdentifiers" -> parseSetDisableAdvertisingIdentifiersRequest(params)
            "setDisableNetworkData" -> parseSetDisableNetworkDataRequest(params)
            "enableTCFDataCollection" -> parseEnableTCFDataCollectionRequest(params)
            "performDeepLinking" -> parsePerformDeepLinkingRequest(params)
            "setDeepLinkTimeout" -> parseSetDeepLinkTimeoutRequest(params)
            "setResolveDeepLinkURLs" -> parseSetResolveDeepLinkURLsRequest(params)
            "setOneLinkCustomDomain" -> parseSetOneLinkCustomDomainRequest(params)
            "appendParametersToDeepLinkingURL" -> parseAppendParametersToDeepLinkingURLRequest(params)
            "addPushNotificationDeepLinkPath" -> parseAddPushNotificationDeepLinkPathRequest(params)
            "enableFacebookDeferredApplinks" -> parseEnableFacebookDeferredApplinksRequest(params)
            "logCrossPromoteImpression" -> parseLogCrossPromoteImpressionRequest(params)
            "logAndOpenStore" -> parseLogAndOpenStoreRequest(params)
            "logInvite" -> parseLogInviteRequest(params)
            "generateInviteLink" -> parseGenerateInviteLinkRequest(params)
            "logAdRevenue" -> parseLogAdRevenueRequest(params)
            "logLocation" -> parseLogLocationRequest(params)
            "validateAndLogInAppPurchase" -> parseValidateAndLogInAppPurchaseRequest(params)
            "sendPushNotificationData" -> parseSendPushNotificationDataRequest(params)
            "updateServerUninstallToken" -> parseUpdateServerUninstallTokenRequest(params)
            "stop" -> parseStopRequest(params)
            // Methods without params
            "subscribeForDeepLink" -> SubscribeForDeepLinkRequest
            "registerConversionListener" -> RegisterConversionListenerRequest
            "unregisterConversionListener" -> UnregisterConversionListenerRequest
            "registerSessionReadyListener" -> RegisterSessionReadyListenerRequest
            "unregisterSessionReadyListener" -> UnregisterSessionReadyListenerRequest
            "unsubscribeForDeepLink" -> UnsubscribeForDeepLinkRequest
            "collectDataFromLauncherActivity" -> CollectDataFromLauncherActivityRequest
            "disableAppSetId" -> DisableAppSetIdRequest
            "getOutOfStore" -> GetOutOfStoreRequest
            "clearUserPii" -> ClearUserPiiRequest
            "logSession" -> LogSessionRequest
            "getAttributionId" -> GetAttributionIdRequest
            "getHostName" -> GetHostNameRequest
            "getHostPrefix" -> GetHostPrefixRequest
            "isStopped" -> IsStoppedRequest
            "isPreInstalledApp" -> IsPreInstalledAppRequest
            "getAppsFlyerUID" -> GetAppsFlyerUIDRequest
            "getSdkVersion" -> GetSdkVersionRequest
            "onPause" -> OnPauseRequest
            "isSessionReady" -> IsSessionReadyRequest
            else -> throw MethodNotFoundException("Unknown or missing method: '$method'")
        }

        // Matching above is exact and case-sensitive, so "Init" raises MethodNotFoundException.
        // Exceptions thrown by request constructors inside the branches are not caught here and
        // reach the caller unchanged.
        return request
    }

    // Parsing methods for each request type
    private fun parseInitRequest(params: JSONObject): InitRequest {
        // A missing devKey becomes "" and is passed on as is. This builder does no checking of its
        // own.
        val devKey = params.optString("devKey", "")
        return InitRequest(devKey)
    }

    private fun parseStartRequest(params: JSONObject): StartRequest {
        // awaitResponse defaults to false when absent, as in logEvent, whereas generateInviteLink
        // defaults it to true.
        val awaitResponse = params.optBoolean("awaitResponse", false)
        return StartRequest(awaitResponse)
    }

    private fun parseLogEventRequest(params: JSONObject): LogEventRequest {
        val eventName = params.optString("eventName", "")
        // optJSONObject gives null for a missing or non-object eventValues. That null is passed
        // through, unlike setAdditionalData, which substitutes an empty map.
        val eventValuesJson = params.optJSONObject("eventValues")
        val eventValues = eventValuesJson?.let { JsonUtils.toMap(it) }
        val awaitResponse = params.optBoolean("awaitResponse", false)
        return LogEventRequest(eventName, eventValues, awaitResponse)
    }

    private fun parseSetDebugLogRequest(params: JSONObject): SetDebugLogRequest {
        // The key read is "isDebug", the same string the dispatch matches for this method; absent
        // means false.
        val isDebug = params.optBoolean("isDebug", false)
        return SetDebugLogRequest(isDebug)
    }

    private fun parseSetPluginInfoRequest(params: JSONObject): SetPluginInfoRequest {
        // The two fields fall back to "" independently, so a request carrying only "plugin" still
        // builds with an empty version.
        val plugin = params.optString("plugin", "")
        val pluginVersion = params.optString("pluginVersion", "")
        return SetPluginInfoRequest(plugin, pluginVersion)
    }

    private fun parseSetCustomerUserIdRequest(params: JSONObject): SetCustomerUserIdRequest {
        // The key is "customerId", and "" is used when it is absent.
        val customerId = params.optString("customerId", "")
        return SetCustomerUserIdRequest(customerId)
    }

    private fun parseSetCurrencyCodeRequest(params: JSONObject): SetCurrencyCodeRequest {
        val currencyCode = params.optString("currencyCode", "")
        return SetCurrencyCodeRequest(currencyCode)
    }

    private fun parseSetAdditionalDataRequest(params: JSONObject): SetAdditionalDataRequest {
        // A missing or non-object customData becomes an empty map, so this request never receives
        // null.
        val customDataJson = params.optJSONObject("customData")
        val customData = customDataJson?.let { JsonUtils.toMap(it) } ?: emptyMap()
        return SetAdditionalDataRequest(customData)
    }

    private fun parseSetAppInviteOneLinkRequest(params: JSONObject): SetAppInviteOneLinkRequest {
        val oneLinkId = params.optString("oneLinkId", "")
        return SetAppInviteOneLinkRequest(oneLinkId)
    }

    private fun parseSetMinTimeBetweenSessionsRequest(params: JSONObject): SetMinTimeBetweenSessionsRequest {
        // optInt gives 0 for an absent or unreadable seconds value, e.g. "abc" yields 0.
        val seconds = params.optInt("seconds", 0)
        return SetMinTimeBetweenSessionsRequest(seconds)
    }

    private fun parseSetHostRequest(params: JSONObject): SetHostRequest {
        // hostPrefixName stays null when absent or JSON null, while hostName falls back to "". So
        // {"hostName": "h"} yields (null, "h").
        val hostPrefixName = params.optNullableString("hostPrefixName")
        val hostName = params.optString("hostName", "")
        return SetHostRequest(hostPrefixName, hostName)
    }

    private fun parseSetOutOfStoreRequest(params: JSONObject): SetOutOfStoreRequest {
        // A missing sourceName becomes "".
        val sourceName = params.optString("sourceName", "")
        return SetOutOfStoreRequest(sourceName)
    }

    private fun parseSetUserEmailRequest(params: JSONObject): SetUserEmailRequest {
        // A missing email becomes "".
        val email = params.optString("email", "")
        return SetUserEmailRequest(email)
    }

    private fun parseSetUserPhoneRequest(params: JSONObject): SetUserPhoneRequest {
        // Country code and number each fall back to "" on their own. Nothing requires them to
        // appear together.
        val countryCode = params.optString("countryCode", "")
        val phoneNumber = params.optString("phoneNumber", "")
        return SetUserPhoneRequest(countryCode, phoneNumber)
    }

    private fun parseSetUserFirstNameRequest(params: JSONObject): SetUserFirstNameRequest {
        val firstName = params.optString("firstName", "")
        return SetUserFirstNameRequest(firstName)
    }

    private fun parseSetUserLastNameRequest(params: JSONObject): SetUserLastNameRequest {
        val lastName = params.optString("lastName", "")
        return SetUserLastNameRequest(lastName)
    }

    private fun parseSetUserFbLoginIdRequest(params: JSONObject): SetUserFbLoginIdRequest {
        // optString without a fallback gives "" for a missing key, which toLongOrNull rejects.
        // Both the string "123" and the number 123 read as "123" here and parse to 123L.
        val stringValue = params.optString("fbLoginId")
        // When the text is not a plain integer, optLong is tried next, and 0 is the last resort,
        // e.g. for a missing key.
        val longValue = stringValue.toLongOrNull() ?: params.optLong("fbLoginId", 0L)
        return SetUserFbLoginIdRequest(longValue)
    }

    private fun parseSetPartnerDataRequest(params: JSONObject): SetPartnerDataRequest {
        // A missing partnerId becomes "", and a missing or non-object data becomes an empty map
        // rather than null.
        val partnerId = params.optString("partnerId", "")
        val dataJson = params.optJSONObject("data")
        val data = dataJson?.let { JsonUtils.toMap(it) } ?: emptyMap()
        return SetPartnerDataRequest(partnerId, data)
    }

    private fun parseSetSharingFilterForPartnersRequest(params: JSONObject): SetSharingFilterForPartnersRequest {
        // A missing or non-array partners value gives an empty list.
        val partners = params.optStringList("partners")
        return SetSharingFilterForPartnersRequest(partners)
    }

    private fun parseSetPreinstallAttributionRequest(params: JSONObject): SetPreinstallAttributionRequest {
        // Each of the three strings falls back to "" separately.
        val mediaSource = params.optString("mediaSource", "")
        val campaign = params.optString("campaign", "")
        val siteId = params.optString("siteId", "")
        return SetPreinstallAttributionRequest(mediaSource, campaign, siteId)
    }

    private fun parseSetConsentDataRequest(params: JSONObject): SetConsentDataRequest {
        // Each consent flag is read on its own. {"isUserSubjectToGDPR": true} yields true plus
        // three nulls, which keeps "not provided" apart from false.
        return SetConsentDataRequest(
            isUserSubjectToGDPR = params.optNullableBoolean("isUserSubjectToGDPR"),
            hasConsentForDataUsage = params.optNullableBoolean("hasConsentForDataUsage"),
            hasConsentForAdsPersonalization = params.optNullableBoolean("hasConsentForAdsPersonalization"),
            hasConsentForAdStorage = params.optNullableBoolean("hasConsentForAdStorage")
        )
    }

    private fun parseSetLogLevelRequest(params: JSONObject): SetLogLevelRequest {
        // The level is passed as raw text; no mapping or validation of level names happens here.
        val logLevel = params.optString("logLevel", "")
        return SetLogLevelRequest(logLevel)
    }

    private fun parseSetIsUpdateRequest(params: JSONObject): SetIsUpdateRequest {
        // A missing isUpdate means false.
        val isUpdate = params.optBoolean("isUpdate", false)
        return SetIsUpdateRequest(isUpdate)
    }

    private fun parseSetAppIdRequest(params: JSONObject): SetAppIdRequest {
        // A missing appId becomes "".
        val appId = params.optString("appId", "")
        return SetAppIdRequest(appId)
    }

    private fun parseSetInstallIdRequest(params: JSONObject): SetInstallIdRequest {
        // A missing installId becomes "".
        val installId = params.optString("installId", "")
        return SetInstallIdRequest(installId)
    }

    private fun parseAnonymizeUserRequest(params: JSONObject): AnonymizeUserRequest {
        // A missing shouldAnonymize means false.
        val shouldAnonymize = params.optBoolean("shouldAnonymize", false)
        return AnonymizeUserRequest(shouldAnonymize)
    }

    private fun parseSetCollectAndroidIDRequest(params: JSONObject): SetCollectAndroidIDRequest {
        // A missing isCollect means false.
        val isCollect = params.optBoolean("isCollect", false)
        return SetCollectAndroidIDRequest(isCollect)
    }

    private fun parseSetDisableAdvertisingIdentifiersRequest(params: JSONObject): SetDisableAdvertisingIdentifiersRequest {
        // This builder and the one for setDisableNetworkData both read the key "isDisable", each
        // for its own request type.
        val isDisable = params.optBoolean("isDisable", false)
        return SetDisableAdvertisingIdentifiersRequest(isDisable)
    }

    private fun parseSetDisableNetworkDataRequest(params: JSONObject): SetDisableNetworkDataRequest {
        // Same "isDisable" key as above; absent means false.
        val isDisable = params.optBoolean("isDisable", false)
        return SetDisableNetworkDataRequest(isDisable)
    }

    private fun parseEnableTCFDataCollectionRequest(params: JSONObject): EnableTCFDataCollectionRequest {
        // A missing shouldCollect means false.
        val shouldCollect = params.optBoolean("shouldCollect", false)
        return EnableTCFDataCollectionRequest(shouldCollect)
    }

    private fun parsePerformDeepLinkingRequest(params: JSONObject): PerformDeepLinkingRequest {
        // A missing url becomes "", and shouldTriggerSession defaults to false.
        val url = params.optString("url", "")
        val shouldTriggerSession = params.optBoolean("shouldTriggerSession", false)
        return PerformDeepLinkingRequest(url, shouldTriggerSession)
    }

    private fun parseSetDeepLinkTimeoutRequest(params: JSONObject): SetDeepLinkTimeoutRequest {
        // optLong gives 0 for an absent or unreadable timeout. The number is passed on without any
        // unit conversion.
        val timeout = params.optLong("timeout", 0L)
        return SetDeepLinkTimeoutRequest(timeout)
    }

    private fun parseSetResolveDeepLinkURLsRequest(params: JSONObject): SetResolveDeepLinkURLsRequest {
        // A missing or non-array urls value gives an empty list.
        val urls = params.optStringList("urls")
        return SetResolveDeepLinkURLsRequest(urls)
    }

    private fun parseSetOneLinkCustomDomainRequest(params: JSONObject): SetOneLinkCustomDomainRequest {
        // A missing or non-array domains value gives an empty list.
        val domains = params.optStringList("domains")
        return SetOneLinkCustomDomainRequest(domains)
    }

    private fun parseAppendParametersToDeepLinkingURLRequest(params: JSONObject): AppendParametersToDeepLinkingURLRequest {
        // The parameters use toStringMap, not toMap, and fall back to an empty map when missing.
        // contains falls back to "".
        val contains = params.optString("contains", "")
        val parametersJson = params.optJSONObject("parameters")
        val parameters = parametersJson?.let { JsonUtils.toStringMap(it) } ?: emptyMap()
        return AppendParametersToDeepLinkingURLRequest(contains, parameters)
    }

    private fun parseAddPushNotificationDeepLinkPathRequest(params: JSONObject): AddPushNotificationDeepLinkPathRequest {
        // A missing or non-array deepLinkPath gives an empty list.
        val deepLinkPath = params.optStringList("deepLinkPath")
        return AddPushNotificationDeepLinkPathRequest(deepLinkPath)
    }

    private fun parseEnableFacebookDeferredApplinksRequest(params: JSONObject): EnableFacebookDeferredApplinksRequest {
        // A missing isEnabled means false.
        val isEnabled = params.optBoolean("isEnabled", false)
        return EnableFacebookDeferredApplinksRequest(isEnabled)
    }

    private fun parseLogCrossPromoteImpressionRequest(params: JSONObject): LogCrossPromoteImpressionRequest {
        // userParams stays null when missing rather than becoming an empty map. logAndOpenStore
        // reads the same shape but takes its id from "promotedAppId".
        val appId = params.optString("appId", "")
        val campaign = params.optString("campaign", "")
        val userParamsJson = params.optJSONObject("userParams")
        val userParams = userParamsJson?.let { JsonUtils.toStringMap(it) }
        return LogCrossPromoteImpressionRequest(appId, campaign, userParams)
    }

    private fun parseLogAndOpenStoreRequest(params: JSONObject): LogAndOpenStoreRequest {
        // The key is "promotedAppId", not "appId". Absent strings become "" and absent userParams
        // stays null.
        val promotedAppId = params.optString("promotedAppId", "")
        val campaign = params.optString("campaign", "")
        val userParamsJson = params.optJSONObject("userParams")
        val userParams = userParamsJson?.let { JsonUtils.toStringMap(it) }
        return LogAndOpenStoreRequest(promotedAppId, campaign, userParams)
    }

    private fun parseLogInviteRequest(params: JSONObject): LogInviteRequest {
        // A missing channel becomes "", and a missing eventParameters stays null.
        val channel = params.optString("channel", "")
        val eventParametersJson = params.optJSONObject("eventParameters")
        val eventParameters = eventParametersJson?.let { JsonUtils.toStringMap(it) }
        return LogInviteRequest(channel, eventParameters)
    }

    private fun parseGenerateInviteLinkRequest(params: JSONObject): GenerateInviteLinkRequest {
        // Every text field uses optNullableString, so omitted fields reach the request as null,
        // not "". awaitResponse defaults to true, the reverse of start and logEvent.
        return GenerateInviteLinkRequest(
            channel = params.optNullableString("channel"),
            campaign = params.optNullableString("campaign"),
            referrerName = params.optNullableString("referrerName"),
            referrerImageUrl = params.optNullableString("referrerImageUrl"),
            customerId = params.optNullableString("customerId"),
            baseDeepLink = params.optNullableString("baseDeepLink"),
            brandDomain = params.optNullableString("brandDomain"),
            userParams = params.optJSONObject("userParams")?.let { JsonUtils.toStringMap(it) },
            awaitResponse = params.optBoolean("awaitResponse", true)
        )
    }

    private fun parseLogAdRevenueRequest(params: JSONObject): LogAdRevenueRequest {
        // Text fields fall back to "", and revenue falls back to 0.0 when absent or unreadable.
        // additionalParameters goes through toMap rather than toStringMap and stays null when
        // missing.
        val monetizationNetwork = params.optString("monetizationNetwork", "")
        val mediationNetwork = params.optString("mediationNetwork", "")
        val currencyIso4217Code = params.optString("currencyIso4217Code", "")
        val revenue = params.optDouble("revenue", 0.0)
        val additionalParametersJson = params.optJSONObject("additionalParameters")
        val additionalParameters = additionalParametersJson?.let { JsonUtils.toMap(it) }
        return LogAdRevenueRequest(
            monetizationNetwork,
            mediationNetwork,
            currencyIso4217Code,
            revenue,
            additionalParameters
        )
    }

    private fun parseLogLocationRequest(params: JSONObject): LogLocationRequest {
        // Missing coordinates fall back to 0.0 each, so a request without them builds at (0.0,
        // 0.0) instead of failing.
        val latitude = params.optDouble("latitude", 0.0)
        val longitude = params.optDouble("longitude", 0.0)
        return LogLocationRequest(latitude, longitude)
    }

    private fun parseValidateAndLogInAppPurchaseRequest(params: JSONObject): ValidateAndLogInAppPurchaseRequest {
        // Missing strings become "", and the request's init rejects empty values. So
        // {"purchaseType": "subs"} with no token makes parse throw IllegalArgumentException.
        val purchaseType = params.optString("purchaseType", "")
        val purchaseToken = params.optString("purchaseToken", "")
        val productId = params.optString("productId", "")
        val additionalParametersJson = params.optJSONObject("additionalParameters")
        // Unlike logAdRevenue, these extra parameters use toStringMap, and they stay null when
        // absent.
        val additionalParameters = additionalParametersJson?.let { JsonUtils.toStringMap(it) }
        return ValidateAndLogInAppPurchaseRequest(
            purchaseType,
            purchaseToken,
            productId,
            additionalParameters
        )
    }

    private fun parseSendPushNotificationDataRequest(params: JSONObject): SendPushNotificationDataRequest {
        // campaign and pid fall back to "", isRetargeting to false, and additionalParameters is
        // read with toMap and stays null when missing.
        val campaign = params.optString("campaign", "")
        val pid = params.optString("pid", "")
        val isRetargeting = params.optBoolean("isRetargeting", false)
        val additionalParametersJson = params.optJSONObject("additionalParameters")
        val additionalParameters = additionalParametersJson?.let { JsonUtils.toMap(it) }
        return SendPushNotificationDataRequest(campaign, pid, isRetargeting, additionalParameters)
    }

    private fun parseUpdateServerUninstallTokenRequest(params: JSONObject): UpdateServerUninstallTokenRequest {
        // A missing token becomes "".
        val token = params.optString("token", "")
        return UpdateServerUninstallTokenRequest(token)
    }

    private fun parseStopRequest(params: JSONObject): StopRequest {
        // shouldStop defaults to true, so a "stop" call with no params builds StopRequest(true).
        val shouldStop = params.optBoolean("shouldStop", true)
        return StopRequest(shouldStop)
    }

}
