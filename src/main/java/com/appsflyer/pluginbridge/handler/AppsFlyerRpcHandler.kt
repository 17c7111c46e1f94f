/*
 * Turns JSON-RPC strings into AppsFlyer SDK calls and returns each outcome as an RpcResponse. The
 * string overload of execute parses the text into an RpcRequest, and the RpcRequest overload
 * dispatches it by type to one private handler. Each handler calls AppsFlyerLib or a share helper
 * and turns any failure into an Error carrying 404, 422 or 500. The listener fields hold state
 * that several calls share: register and subscribe calls create the listeners, init reads the
 * conversion listener, and SDK callbacks reach the host through notifyPlugin and pluginNotifier.
 * Handlers that wait for a response block the calling thread in awaitCallback until the SDK
 * answers or a timeout runs out.
 */
package com.appsflyer.pluginbridge.handler

import android.app.Activity
import android.content.Context
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerLib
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
import com.appsflyer.pluginbridge.model.RpcResponse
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
import com.appsflyer.pluginbridge.notifier.RpcEventFormatter
import com.appsflyer.pluginbridge.parser.JsonRpcRequestParser
import com.appsflyer.sdk_base.logger.LogTag
import com.appsflyer.share.AFAdRevenueData
import com.appsflyer.share.AFPurchaseDetails
import com.appsflyer.share.AFPurchaseType
import com.appsflyer.share.AFPushData
import com.appsflyer.share.AppsFlyerConsent
import com.appsflyer.share.AppsFlyerConversionListener
import com.appsflyer.share.AppsFlyerInAppPurchaseValidationCallback
import com.appsflyer.share.CrossPromotionHelper
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.MediationNetwork
import com.appsflyer.share.SessionReadyListener
import com.appsflyer.share.ShareInviteHelper
import com.appsflyer.share.attribution.AppsFlyerRequestListener
import com.appsflyer.share.deeplink.DeepLinkListener
import com.appsflyer.share.deeplink.DeepLinkResult
import com.appsflyer.share.platform_extension.Plugin
import com.appsflyer.share.platform_extension.PluginInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * contextProvider is called on every init and collectDataFromLauncherActivity, and once more the
 * first time appContext is read. pluginNotifier receives each event as an already formatted
 * string. appsFlyerLib defaults to the shared SDK instance and is internal, so code in the same
 * module can reach it. requestParser can be replaced to change how JSON becomes requests.
 */
class AppsFlyerRpcHandler(
    private val contextProvider: () -> Context,
    private val pluginNotifier: (String) -> Unit,
    internal val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance(),
    private val requestParser: JsonRpcRequestParser = JsonRpcRequestParser()
) {

    /**
     * Set only by handleRegisterConversionListener and cleared by
     * handleUnregisterConversionListener. handleInit passes whatever it holds at that moment, so
     * init sees the listener only if registration came first; otherwise init gets null.
     */
    private var conversionListener: AppsFlyerConversionListener? = null
    /**
     * Holds the live deep link listener and also serves as the subscription flag: the listener
     * checks this field on each callback and drops results while it is null.
     */
    private var deepLinkListener: DeepLinkListener? = null
    /**
     * Created on the first registration and reused until unregistration clears it.
     */
    private var sessionReadyListener: SessionReadyListener? = null

    /**
     * The provider is called once, on first use, and later calls reuse that application context.
     * This keeps handlers that only need a Context from holding an Activity, while init and
     * collectDataFromLauncherActivity still call the provider each time for the current context.
     */
    private val appContext: Context by lazy { contextProvider().applicationContext }

    /**
     * Only parsing is guarded here in practice, because the RpcRequest overload catches every
     * Throwable from its handlers and returns an Error instead. MethodNotFoundException is caught
     * first so an unknown method name yields 404 and does not fall into the broader clauses below.
     */
    fun execute(jsonString: String): RpcResponse {
        val response = try {
            val request = requestParser.parse(jsonString)
            execute(request)
        } catch (e: MethodNotFoundException) {
            logDebug("RPC parse error: ${e.message}")
            // A null exception message falls back to a fixed text, so the Error always carries a
            // non-null message.
            RpcResponse.Error(404, e.message ?: "Unknown method")
        } catch (e: IllegalArgumentException) {
            logDebug("RPC parse error: ${e.message}")
            // 422 marks input that named a known method but carried bad parameters, as the parser
            // reports through IllegalArgumentException.
            RpcResponse.Error(422, e.message ?: "Invalid parameters")
        } catch (e: Throwable) {
            logDebug("RPC parse error: ${e.message}")
            // Any other failure, Errors included, ends up as a 500 so the host always gets a
            // response and never an exception.
            RpcResponse.Error(500, e.message ?: "Unknown error")
        }
        return response
    }

    /**
     * Logs the method name, runs the matching handler and logs the class of the response. Handlers
     * return Error themselves for rejected enum names or a missing Activity. Exceptions they throw
     * are mapped here to 422 for IllegalArgumentException and 500 for everything else.
     */
    fun execute(request: RpcRequest): RpcResponse {
        logDebug("RPC execute: ${request.methodName}")
        val response = try {
            // The when is used as an expression with no else branch, so the compiler requires
            // every RpcRequest subtype to be covered. Adding a subtype fails compilation until a
            // branch is added here. Branches without "is" match singleton objects, which carry no
            // parameters.
            when (request) {
                is InitRequest -> handleInit(request)
                is StartRequest -> handleStart(request)
                // This is an object branch: the request has no fields, so its handler takes no
                // argument.
                CollectDataFromLauncherActivityRequest -> handleCollectDataFromLauncherActivity()
                is LogEventRequest -> handleLogEvent(request)
                is SetDebugLogRequest -> handleSetDebugLog(request)
                // Repeated registrations reuse one listener object; see
                // handleRegisterConversionListener.
                RegisterConversionListenerRequest -> handleRegisterConversionListener()
                UnregisterConversionListenerRequest -> handleUnregisterConversionListener()
                RegisterSessionReadyListenerRequest -> handleRegisterSessionReadyListener()
                UnregisterSessionReadyListenerRequest -> handleUnregisterSessionReadyListener()
                IsSessionReadyRequest -> handleIsSessionReady()
                is SetPluginInfoRequest -> handleSetPluginInfo(request)
                is SetCustomerUserIdRequest -> handleSetCustomerUserId(request)
                is SetCurrencyCodeRequest -> handleSetCurrencyCode(request)
                is SetAdditionalDataRequest -> handleSetAdditionalData(request)
                is SetAppInviteOneLinkRequest -> handleSetAppInviteOneLink(request)
                is SetMinTimeBetweenSessionsRequest -> handleSetMinTimeBetweenSessions(request)
                is SetHostRequest -> handleSetHost(request)
                is SetOutOfStoreRequest -> handleSetOutOfStore(request)
                is SetUserEmailRequest -> handleSetUserEmail(request)
                is SetUserPhoneRequest -> handleSetUserPhone(request)
                is SetUserFirstNameRequest -> handleSetUserFirstName(request)
                is SetUserLastNameRequest -> handleSetUserLastName(request)
                is SetUserFbLoginIdRequest -> handleSetUserFbLoginId(request)
                // Clears the user data set by the setUser handlers above, through the SDK call.
                ClearUserPiiRequest -> handleClearUserPii()
                is SetPartnerDataRequest -> handleSetPartnerData(request)
                is SetSharingFilterForPartnersRequest -> handleSetSharingFilterForPartners(request)
                is SetPreinstallAttributionRequest -> handleSetPreinstallAttribution(request)
                is SetConsentDataRequest -> handleSetConsentData(request)
                is SetLogLevelRequest -> handleSetLogLevel(request)
                is SetIsUpdateRequest -> handleSetIsUpdate(request)
                is SetAppIdRequest -> handleSetAppId(request)
                is SetInstallIdRequest -> handleSetInstallId(request)
                is AnonymizeUserRequest -> handleAnonymizeUser(request)
                // The getter branches from here through IsPreInstalledApp wrap the SDK's value in
                // Success and change no state.
                GetAppsFlyerUIDRequest -> handleGetAppsFlyerUID()
                GetSdkVersionRequest -> handleGetSdkVersion()
                GetHostNameRequest -> handleGetHostName()
                GetHostPrefixRequest -> handleGetHostPrefix()
                GetOutOfStoreRequest -> handleGetOutOfStore()
                GetAttributionIdRequest -> handleGetAttributionId()
                IsStoppedRequest -> handleIsStopped()
                IsPreInstalledAppRequest -> handleIsPreInstalledApp()
                is SetCollectAndroidIDRequest -> handleSetCollectAndroidID(request)
                is SetDisableAdvertisingIdentifiersRequest ->
                    handleSetDisableAdvertisingIdentifiers(request)
                is SetDisableNetworkDataRequest -> handleSetDisableNetworkData(request)
                is EnableTCFDataCollectionRequest -> handleEnableTCFDataCollection(request)
                DisableAppSetIdRequest -> handleDisableAppSetId()
                // Subscribe and unsubscribe are not symmetric: only subscribe talks to the SDK.
                // Unsubscribe just clears the field that the listener checks.
                SubscribeForDeepLinkRequest -> handleSubscribeForDeepLink()
                UnsubscribeForDeepLinkRequest -> handleUnsubscribeForDeepLink()
                is PerformDeepLinkingRequest -> handlePerformDeepLinking(request)
                is SetDeepLinkTimeoutRequest -> handleSetDeepLinkTimeout(request)
                is SetResolveDeepLinkURLsRequest -> handleSetResolveDeepLinkURLs(request)
                is SetOneLinkCustomDomainRequest -> handleSetOneLinkCustomDomain(request)
                is AppendParametersToDeepLinkingURLRequest ->
                    handleAppendParametersToDeepLinkingURL(request)
                is AddPushNotificationDeepLinkPathRequest ->
                    handleAddPushNotificationDeepLinkPath(request)
                is EnableFacebookDeferredApplinksRequest ->
                    handleEnableFacebookDeferredApplinks(request)
                is LogCrossPromoteImpressionRequest -> handleLogCrossPromoteImpression(request)
                is LogAndOpenStoreRequest -> handleLogAndOpenStore(request)
                is LogInviteRequest -> handleLogInvite(request)
                is GenerateInviteLinkRequest -> handleGenerateInviteLink(request)
                is LogAdRevenueRequest -> handleLogAdRevenue(request)
                is LogLocationRequest -> handleLogLocation(request)
                // logSession takes no parameters and always uses appContext.
                LogSessionRequest -> handleLogSession()
                is ValidateAndLogInAppPurchaseRequest -> handleValidateAndLogInAppPurchase(request)
                is SendPushNotificationDataRequest -> handleSendPushNotificationData(request)
                is UpdateServerUninstallTokenRequest -> handleUpdateServerUninstallToken(request)
                is StopRequest -> handleStop(request)
                // onPause is an object request and is forwarded with the application context, not
                // the Activity.
                OnPauseRequest -> handleOnPause()
            }
        } catch (e: IllegalArgumentException) {
            // Both catch blocks also cover handlers that fail inside awaitCallback, for example a
            // null generator from ShareInviteHelper, which ends up as a 500.
            logDebug("RPC execution error: ${e.message}")
            RpcResponse.Error(422, e.message ?: "Invalid parameters")
        } catch (e: Throwable) {
            logDebug("RPC execution error: ${e.message}")
            RpcResponse.Error(500, e.message ?: "Unknown error")
        }
        // Logs only the response class name, such as VoidSuccess, Success or Error, and never the
        // payload.
        logDebug("RPC response: ${response::class.java.simpleName}")
        return response
    }

    /**
     * Calls contextProvider again instead of using appContext, so the SDK gets the context the
     * provider returns right now. conversionListener is null unless a registration happened
     * earlier.
     */
    private fun handleInit(request: InitRequest): RpcResponse {
        appsFlyerLib.init(request.devKey, conversionListener, contextProvider())
        return RpcResponse.VoidSuccess
    }

    private fun handleCollectDataFromLauncherActivity(): RpcResponse {
        // The SDK call needs an Activity, so when the provider returns any other Context this
        // returns a 422 instead of calling the SDK.
        val activity = contextProvider() as? Activity
            ?: return RpcResponse.Error(
                code = 422,
                message = "collectDataFromLauncherActivity requires an Activity context"
            )

        appsFlyerLib.collectDataFromLauncherActivity(activity)
        return RpcResponse.VoidSuccess
    }

    /**
     * Creates the listener only once and registers the same instance on every call, so repeated
     * registrations hand the SDK one object rather than several.
     */
    private fun handleRegisterConversionListener(): RpcResponse {
        if (conversionListener == null) {
            conversionListener = createConversionListener()
        }
        // The non-null assertion cannot fail, because the branch above has just assigned the field
        // if it was null.
        appsFlyerLib.registerConversionListener(conversionListener!!)
        return RpcResponse.VoidSuccess
    }

    /**
     * Clears the field after telling the SDK. A later registration then builds a fresh listener,
     * and a later init passes null.
     */
    private fun handleUnregisterConversionListener(): RpcResponse {
        appsFlyerLib.unregisterConversionListener()
        conversionListener = null
        return RpcResponse.VoidSuccess
    }

    /**
     * Same create-once, register-every-time pattern as the conversion listener, using its own
     * field.
     */
    private fun handleRegisterSessionReadyListener(): RpcResponse {
        if (sessionReadyListener == null) {
            sessionReadyListener = createSessionReadyListener()
        }
        appsFlyerLib.registerSessionReadyListener(sessionReadyListener!!)
        return RpcResponse.VoidSuccess
    }

    /**
     * After this call the next registration creates a new SessionReadyListener.
     */
    private fun handleUnregisterSessionReadyListener(): RpcResponse {
        appsFlyerLib.unregisterSessionReadyListener()
        sessionReadyListener = null
        return RpcResponse.VoidSuccess
    }

    /**
     * Returns the SDK's current readiness as a boolean, without waiting or registering anything.
     */
    private fun handleIsSessionReady(): RpcResponse {
        val isSessionReady = appsFlyerLib.isSessionReady()
        return RpcResponse.Success(isSessionReady)
    }

    /**
     * Emits onSessionReady with null data, because the event carries nothing but its own
     * occurrence.
     */
    private fun createSessionReadyListener(): SessionReadyListener {
        return SessionReadyListener {
            notifyPlugin(SESSION_READY_EVENT_NAME, null)
        }
    }

    /**
     * Forwards conversion results as events. Success passes the SDK's map unchanged; failure wraps
     * the message as a one-entry map under the "error" key.
     */
    private fun createConversionListener(): AppsFlyerConversionListener {
        return object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                notifyPlugin("onConversionDataSuccess", conversionData)
            }

            override fun onConversionDataFail(errorMessage: String) {
                notifyPlugin("onConversionDataFail", mapOf(ERROR_KEY to errorMessage))
            }
        }
    }

    /**
     * Without awaitResponse the call returns VoidSuccess right after start is called, whatever the
     * SDK later reports. With it, the calling thread blocks for up to START_TIMEOUT_MILLIS (5000
     * ms) and returns the listener's Success or Error, or a 500 if the wait times out.
     */
    private fun handleStart(request: StartRequest): RpcResponse {
        if (!request.awaitResponse) {
            appsFlyerLib.start()
            return RpcResponse.VoidSuccess
        }

        return awaitCallback(
            timeoutMillis = START_TIMEOUT_MILLIS,
            interruptedErrorMessage = "Interrupted while waiting for start callback",
            timeoutErrorMessage = "Timed out waiting for start callback",
            createCallback = this::createRequestListener
        ) { callback ->
            appsFlyerLib.start(callback)
        }
    }

    /**
     * Same fire-and-forget or blocking split as handleStart. Both paths send the event with the
     * application context, and the blocking path waits up to LOG_EVENT_TIMEOUT_MILLIS (5000 ms).
     */
    private fun handleLogEvent(request: LogEventRequest): RpcResponse {
        if (!request.awaitResponse) {
            appsFlyerLib.logEvent(appContext, request.eventName, request.eventValues)
            return RpcResponse.VoidSuccess
        }

        return awaitCallback(
            timeoutMillis = LOG_EVENT_TIMEOUT_MILLIS,
            interruptedErrorMessage = "Interrupted while waiting for logEvent callback",
            timeoutErrorMessage = "Timed out waiting for logEvent callback",
            createCallback = this::createRequestListener
        ) { callback ->
            appsFlyerLib.logEvent(
                appContext,
                request.eventName,
                request.eventValues,
                callback
            )
        }
    }

    /**
     * Makes an SDK callback look synchronous. It builds a callback through createCallback whose
     * completion stores the response and releases a one-count latch, hands that callback to
     * executeWithCallback, then waits on the latch. If the SDK answers synchronously inside
     * executeWithCallback, the latch is already open and the wait returns at once.
     */
    private fun <T> awaitCallback(
        timeoutMillis: Long,
        interruptedErrorMessage: String,
        timeoutErrorMessage: String,
        createCallback: ((RpcResponse) -> Unit) -> T,
        executeWithCallback: (T) -> Unit
    ): RpcResponse {
        // A count of one matches the single completion that the callbacks below allow, thanks to
        // their AtomicBoolean guards.
        val latch = CountDownLatch(1)
        // This initial value is never returned: result is read only when the latch opened, which
        // happens only after the callback has assigned it.
        var result: RpcResponse = RpcResponse.VoidSuccess
        // The callback must exist before executeWithCallback runs, because it is passed into the
        // SDK call. A countDown in one thread happens-before a successful await return in another,
        // so the write to result is visible when it is read below.
        val callback = createCallback { response ->
            result = response
            latch.countDown()
        }
        // The SDK call runs on the current thread, and the wait begins only after it returns.
        executeWithCallback(callback)
        val completed = try {
            // Returns false once timeoutMillis elapses without a countDown. A callback that
            // arrives later still runs, but its result is never read.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            // Re-sets the interrupt flag that await cleared, so code further up the call stack can
            // still see the interruption.
            Thread.currentThread().interrupt()
            return RpcResponse.Error(
                code = 500,
                message = interruptedErrorMessage
            )
        }

        // For example, with a 5000 ms timeout and an onSuccess after 200 ms, this returns
        // VoidSuccess. With no callback within 5000 ms, it returns the 500 timeout error.
        return if (completed) {
            result
        } else {
            RpcResponse.Error(
                code = 500,
                message = timeoutErrorMessage
            )
        }
    }

    /**
     * Adapts AppsFlyerRequestListener to the completion function that awaitCallback expects.
     * onError passes the SDK's own code and message through as the RpcResponse.Error.
     */
    private fun createRequestListener(onComplete: (RpcResponse) -> Unit): AppsFlyerRequestListener {
        // The flag makes the first of onSuccess or onError win. Any later invocation is ignored,
        // so the latch and result are set only once.
        val completed = AtomicBoolean(false)

        // Only the first callback invocation completes the request.
        return object : AppsFlyerRequestListener {
            override fun onSuccess() {
                if (completed.compareAndSet(false, true)) {
                    onComplete(RpcResponse.VoidSuccess)
                }
            }

            override fun onError(code: Int, message: String) {
                if (completed.compareAndSet(false, true)) {
                    onComplete(RpcResponse.Error(code, message))
                }
            }
        }
    }

    /**
     * Forwards the flag as given; the SDK decides what debug logging means.
     */
    private fun handleSetDebugLog(request: SetDebugLogRequest): RpcResponse {
        appsFlyerLib.setDebugLog(request.shouldEnable)
        return RpcResponse.VoidSuccess
    }

    /**
     * Rejects an unknown plugin name with a 422 whose message lists every pluginName, and
     * otherwise passes the matched plugin with the version string unchanged.
     */
    private fun handleSetPluginInfo(request: SetPluginInfoRequest): RpcResponse {
        val plugin = resolvePlugin(request.plugin)
            ?: return RpcResponse.Error(
                code = 422,
                message = "Unknown plugin: ${request.plugin}. " +
                        "Valid values: ${Plugin.entries.map { it.pluginName }}"
            )
        val pluginInfo = PluginInfo(plugin, request.pluginVersion)
        appsFlyerLib.setPluginInfo(pluginInfo)
        return RpcResponse.VoidSuccess
    }

    /**
     * Matching ignores case and accepts three spellings: the enum constant name, its pluginName,
     * or its pluginName without a leading "android_". For an entry whose pluginName is android_x,
     * the inputs "x", "X" and "Android_X" all match. The prefix is removed before lowercasing, so
     * only a lowercase prefix is stripped from pluginName. The first match in declaration order
     * wins, and no match gives null.
     */
    private fun resolvePlugin(pluginName: String): Plugin? {
        val normalized = pluginName.lowercase()
        return Plugin.entries.firstOrNull { plugin ->
            plugin.name.lowercase() == normalized ||
                    plugin.pluginName.lowercase() == normalized ||
                    plugin.pluginName.removePrefix("android_").lowercase() == normalized
        }
    }

    private fun handleSetCustomerUserId(request: SetCustomerUserIdRequest): RpcResponse {
        appsFlyerLib.setCustomerUserId(request.customerId)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetCurrencyCode(request: SetCurrencyCodeRequest): RpcResponse {
        appsFlyerLib.setCurrencyCode(request.currencyCode)
        return RpcResponse.VoidSuccess
    }

    /**
     * The cast only changes the static type for the SDK call. The map's entries are passed as they
     * are.
     */
    private fun handleSetAdditionalData(request: SetAdditionalDataRequest): RpcResponse {
        appsFlyerLib.setAdditionalData(request.customData as Map<String, Any>)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetAppInviteOneLink(request: SetAppInviteOneLinkRequest): RpcResponse {
        appsFlyerLib.setAppInviteOneLink(request.oneLinkId)
        return RpcResponse.VoidSuccess
    }

    /**
     * The seconds value is passed unchanged; any range limits are left to the SDK.
     */
    private fun handleSetMinTimeBetweenSessions(request: SetMinTimeBetweenSessionsRequest):
        RpcResponse {
        appsFlyerLib.setMinTimeBetweenSessions(request.seconds)
        return RpcResponse.VoidSuccess
    }

    /**
     * Argument order is prefix first, then host name, which follows the SDK signature and not the
     * request's field order.
     */
    private fun handleSetHost(request: SetHostRequest): RpcResponse {
        appsFlyerLib.setHost(request.hostPrefixName, request.hostName)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetOutOfStore(request: SetOutOfStoreRequest): RpcResponse {
        appsFlyerLib.setOutOfStore(request.sourceName)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetUserEmail(request: SetUserEmailRequest): RpcResponse {
        appsFlyerLib.setUserEmail(request.email)
        return RpcResponse.VoidSuccess
    }

    /**
     * The country code and the number are passed as separate arguments.
     */
    private fun handleSetUserPhone(request: SetUserPhoneRequest): RpcResponse {
        appsFlyerLib.setUserPhone(request.countryCode, request.phoneNumber)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetUserFirstName(request: SetUserFirstNameRequest): RpcResponse {
        appsFlyerLib.setUserFirstName(request.firstName)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetUserLastName(request: SetUserLastNameRequest): RpcResponse {
        appsFlyerLib.setUserLastName(request.lastName)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetUserFbLoginId(request: SetUserFbLoginIdRequest): RpcResponse {
        appsFlyerLib.setUserFbLoginId(request.fbLoginId)
        return RpcResponse.VoidSuccess
    }

    private fun handleClearUserPii(): RpcResponse {
        appsFlyerLib.clearUserPii()
        return RpcResponse.VoidSuccess
    }

    /**
     * Sets data for one partner id per call.
     */
    private fun handleSetPartnerData(request: SetPartnerDataRequest): RpcResponse {
        appsFlyerLib.setPartnerData(request.partnerId, request.data as Map<String, Any>)
        return RpcResponse.VoidSuccess
    }

    /**
     * The list is spread into the SDK's vararg parameter, so an empty list becomes a call with no
     * partners.
     */
    private fun handleSetSharingFilterForPartners(request: SetSharingFilterForPartnersRequest):
        RpcResponse {
        appsFlyerLib.setSharingFilterForPartners(
            *request.partners.toTypedArray()
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleSetPreinstallAttribution(request: SetPreinstallAttributionRequest):
        RpcResponse {
        appsFlyerLib.setPreinstallAttribution(
            request.mediaSource,
            request.campaign,
            request.siteId
        )
        return RpcResponse.VoidSuccess
    }

    /**
     * Builds consent from the four request flags in the order the AppsFlyerConsent constructor
     * takes them.
     */
    private fun handleSetConsentData(request: SetConsentDataRequest): RpcResponse {
        val consent = AppsFlyerConsent(
            request.isUserSubjectToGDPR,
            request.hasConsentForDataUsage,
            request.hasConsentForAdsPersonalization,
            request.hasConsentForAdStorage
        )
        appsFlyerLib.setConsentData(consent)
        return RpcResponse.VoidSuccess
    }

    /**
     * Unknown names get a 422 listing every LogLevel constant name, and the SDK is not called.
     */
    private fun handleSetLogLevel(request: SetLogLevelRequest): RpcResponse {
        val logLevel = resolveLogLevel(request.logLevel)
            ?: return RpcResponse.Error(
                code = 422,
                message = "Unknown logLevel: ${request.logLevel}. Valid values: " +
                    "${AFLogger.LogLevel.entries.map { it.name }}"
            )
        appsFlyerLib.setLogLevel(logLevel)
        return RpcResponse.VoidSuccess
    }

    /**
     * Uppercases the input and compares it to constant names exactly. For example "verbose"
     * becomes "VERBOSE" and matches only a constant with that exact name. Unlike the other
     * resolvers, this one accepts no second spelling.
     */
    private fun resolveLogLevel(logLevelName: String): AFLogger.LogLevel? {
        val normalized = logLevelName.uppercase()
        return AFLogger.LogLevel.entries.firstOrNull { logLevel ->
            logLevel.name == normalized
        }
    }

    private fun handleSetIsUpdate(request: SetIsUpdateRequest): RpcResponse {
        appsFlyerLib.setIsUpdate(request.isUpdate)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetAppId(request: SetAppIdRequest): RpcResponse {
        appsFlyerLib.setAppId(request.appId)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetInstallId(request: SetInstallIdRequest): RpcResponse {
        appsFlyerLib.setInstallId(request.installId)
        return RpcResponse.VoidSuccess
    }

    /**
     * Forwards the flag; calling again with false reverses it through the same SDK call.
     */
    private fun handleAnonymizeUser(request: AnonymizeUserRequest): RpcResponse {
        appsFlyerLib.anonymizeUser(request.shouldAnonymize)
        return RpcResponse.VoidSuccess
    }

    /**
     * The UID lookup takes the application context, not the context returned by contextProvider.
     */
    private fun handleGetAppsFlyerUID(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.getAppsFlyerUID(appContext))
    }

    private fun handleGetSdkVersion(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.sdkVersion)
    }

    private fun handleGetHostName(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.hostName)
    }

    private fun handleGetHostPrefix(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.hostPrefix)
    }

    private fun handleGetOutOfStore(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.getOutOfStore(appContext))
    }

    private fun handleGetAttributionId(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.getAttributionId(appContext))
    }

    /**
     * Reads the SDK's stopped state, which handleStop sets.
     */
    private fun handleIsStopped(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.isStopped)
    }

    private fun handleIsPreInstalledApp(): RpcResponse {
        return RpcResponse.Success(appsFlyerLib.isPreInstalledApp(appContext))
    }

    private fun handleSetCollectAndroidID(request: SetCollectAndroidIDRequest): RpcResponse {
        appsFlyerLib.setCollectAndroidID(request.isCollect)
        return RpcResponse.VoidSuccess
    }

    /**
     * Forwards one flag that covers advertising identifiers; see the SDK for which identifiers it
     * affects.
     */
    private fun handleSetDisableAdvertisingIdentifiers(
        request: SetDisableAdvertisingIdentifiersRequest
    ): RpcResponse {
        appsFlyerLib.setDisableAdvertisingIdentifiers(request.isDisable)
        return RpcResponse.VoidSuccess
    }

    private fun handleSetDisableNetworkData(
        request: SetDisableNetworkDataRequest
    ): RpcResponse {
        appsFlyerLib.setDisableNetworkData(request.isDisable)
        return RpcResponse.VoidSuccess
    }

    private fun handleEnableTCFDataCollection(
        request: EnableTCFDataCollectionRequest
    ): RpcResponse {
        appsFlyerLib.enableTCFDataCollection(request.shouldCollect)
        return RpcResponse.VoidSuccess
    }

    private fun handleDisableAppSetId(): RpcResponse {
        appsFlyerLib.disableAppSetId()
        return RpcResponse.VoidSuccess
    }

    /**
     * Creates the deep link listener once and subscribes it on each call. After an unsubscribe,
     * the next subscribe builds a new listener.
     */
    private fun handleSubscribeForDeepLink(): RpcResponse {
        if (deepLinkListener == null) {
            deepLinkListener = createDeepLinkListener()
        }
        appsFlyerLib.subscribeForDeepLink(deepLinkListener!!)
        return RpcResponse.VoidSuccess
    }

    /**
     * Does not call the SDK. Clearing the field makes the listener's own guard drop deep link
     * results from now on.
     */
    private fun handleUnsubscribeForDeepLink(): RpcResponse {
        deepLinkListener = null
        return RpcResponse.VoidSuccess
    }

    /**
     * Forwards results as onDeepLinking events only while deepLinkListener is non-null. The check
     * reads the handler's field at callback time, not the listener's own identity.
     */
    private fun createDeepLinkListener(): DeepLinkListener {
        return DeepLinkListener { deepLinkResult: DeepLinkResult ->
            if (deepLinkListener == null) return@DeepLinkListener
            notifyPlugin(
                DEEP_LINK_EVENT_NAME,
                buildDeepLinkResultMap(deepLinkResult)
            )
        }
    }

    /**
     * Always includes the status name. "error" and "deepLink" are added only when the result has
     * them, so a result with neither gives a single-entry map such as {status=...}.
     */
    private fun buildDeepLinkResultMap(deepLinkResult: DeepLinkResult): Map<String, Any> {
        val result = mutableMapOf<String, Any>(
            "status" to deepLinkResult.status.name
        )
        deepLinkResult.error?.let { error ->
            result["error"] = error.name
        }
        deepLinkResult.deepLink?.let { deepLink ->
            result["deepLink"] = deepLink.clickEvent.toString()
        }
        return result
    }

    /**
     * The shouldTriggerSession flag is passed next to the URL, unchanged.
     */
    private fun handlePerformDeepLinking(request: PerformDeepLinkingRequest): RpcResponse {
        appsFlyerLib.performDeepLinking(request.url, request.shouldTriggerSession)
        return RpcResponse.VoidSuccess
    }

    /**
     * The timeout value is passed through with no unit conversion here.
     */
    private fun handleSetDeepLinkTimeout(request: SetDeepLinkTimeoutRequest): RpcResponse {
        appsFlyerLib.setDeepLinkTimeout(request.timeout)
        return RpcResponse.VoidSuccess
    }

    /**
     * Spreads the list into the vararg call, as for the other list-based setters.
     */
    private fun handleSetResolveDeepLinkURLs(request: SetResolveDeepLinkURLsRequest):
        RpcResponse {
        appsFlyerLib.setResolveDeepLinkURLs(
            *request.urls.toTypedArray()
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleSetOneLinkCustomDomain(request: SetOneLinkCustomDomainRequest):
        RpcResponse {
        appsFlyerLib.setOneLinkCustomDomain(
            *request.domains.toTypedArray()
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleAppendParametersToDeepLinkingURL(request:
            AppendParametersToDeepLinkingURLRequest): RpcResponse {
        // Forwards the match string and the parameter map as the SDK's two arguments.
        appsFlyerLib.appendParametersToDeepLinkingURL(request.contains, request.parameters)
        return RpcResponse.VoidSuccess
    }

    private fun handleAddPushNotificationDeepLinkPath(request:
            AddPushNotificationDeepLinkPathRequest): RpcResponse {
        // Each list element becomes one vararg entry, making one call that registers all of them.
        appsFlyerLib.addPushNotificationDeepLinkPath(
            *request.deepLinkPath.toTypedArray()
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleEnableFacebookDeferredApplinks(request:
            EnableFacebookDeferredApplinksRequest): RpcResponse {
        appsFlyerLib.enableFacebookDeferredApplinks(request.isEnabled)
        return RpcResponse.VoidSuccess
    }

    /**
     * Uses the share helper, not AppsFlyerLib, with the application context.
     */
    private fun handleLogCrossPromoteImpression(request: LogCrossPromoteImpressionRequest):
        RpcResponse {
        CrossPromotionHelper.logCrossPromoteImpression(
            appContext,
            request.appId,
            request.campaign,
            request.userParams
        )
        return RpcResponse.VoidSuccess
    }

    /**
     * Same helper arguments as the impression call, with promotedAppId as the target.
     */
    private fun handleLogAndOpenStore(request: LogAndOpenStoreRequest): RpcResponse {
        CrossPromotionHelper.logAndOpenStore(
            appContext,
            request.promotedAppId,
            request.campaign,
            request.userParams
        )
        return RpcResponse.VoidSuccess
    }

    /**
     * Logs the invite through ShareInviteHelper with the channel and the event parameters.
     */
    private fun handleLogInvite(request: LogInviteRequest): RpcResponse {
        ShareInviteHelper.logInvite(
            appContext,
            request.channel,
            request.eventParameters
        )
        return RpcResponse.VoidSuccess
    }

    /**
     * Options are applied before the split, so both paths generate from the same configured
     * generator. Without awaitResponse the URL comes from the synchronous generateLink(). With it,
     * the thread waits up to GENERATE_INVITE_LINK_TIMEOUT_MILLIS (10000 ms) for the listener.
     */
    private fun handleGenerateInviteLink(request: GenerateInviteLinkRequest): RpcResponse {
        // If the helper returns null, the assertion throws NullPointerException, which execute
        // turns into a 500 error.
        val linkGenerator: LinkGenerator = ShareInviteHelper.generateInviteUrl(appContext)!!
        applyInviteLinkOptions(linkGenerator, request)
        if (!request.awaitResponse) {
            val url = linkGenerator.generateLink()
            return RpcResponse.Success(url)
        }

        return awaitCallback(
            timeoutMillis = GENERATE_INVITE_LINK_TIMEOUT_MILLIS,
            interruptedErrorMessage = "Interrupted while waiting for generateInviteLink callback",
            timeoutErrorMessage = "Timed out waiting for generateInviteLink callback",
            createCallback = this::createGenerateInviteLinkCallback
        ) { callback ->
            linkGenerator.generateLink(appContext, callback)
        }
    }

    /**
     * Sets each string option only when it is non-null and non-empty, so an empty string leaves
     * the generator's existing value in place. userParams is added whenever it is non-null, even
     * when empty.
     */
    private fun applyInviteLinkOptions(
        linkGenerator: LinkGenerator,
        request: GenerateInviteLinkRequest
    ) {
        request.channel?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setChannel)
        request.campaign?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setCampaign)
        request.referrerName?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setReferrerName)
        request.referrerImageUrl?.takeIf { it.isNotEmpty() }
            ?.let(linkGenerator::setReferrerImageURL)
        request.customerId?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setReferrerCustomerId)
        request.baseDeepLink?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setBaseDeeplink)
        request.brandDomain?.takeIf { it.isNotEmpty() }?.let(linkGenerator::setBrandDomain)
        request.userParams?.let(linkGenerator::addParameters)
    }

    /**
     * Adapts LinkGenerator.ResponseListener to awaitCallback, and only the first response counts.
     */
    private fun createGenerateInviteLinkCallback(
        onComplete: (RpcResponse) -> Unit
    ): LinkGenerator.ResponseListener {
        val completed = AtomicBoolean(false)

        // Only the first callback invocation completes the request.
        return object : LinkGenerator.ResponseListener {
            override fun onResponse(url: String?) {
                if (completed.compareAndSet(false, true)) {
                    // The URL can be null, and it is wrapped in Success as it is.
                    onComplete(RpcResponse.Success(url))
                }
            }

            override fun onResponseError(error: String?) {
                if (completed.compareAndSet(false, true)) {
                    // Link errors always map to 500, with "Unknown error" when the message is
                    // null.
                    onComplete(RpcResponse.Error(500, error ?: "Unknown error"))
                }
            }
        }
    }

    /**
     * Unknown networks get a 422 listing every MediationNetwork value, and the SDK is not called.
     */
    private fun handleLogAdRevenue(request: LogAdRevenueRequest): RpcResponse {
        val mediationNetwork = resolveMediationNetwork(request.mediationNetwork)
            ?: return RpcResponse.Error(
                code = 422,
                message = "Unknown mediationNetwork: ${request.mediationNetwork}. " +
                    "Valid values: ${MediationNetwork.entries.map { it.value }}"
            )
        val adRevenueData = AFAdRevenueData(
            request.monetizationNetwork,
            mediationNetwork,
            request.currencyIso4217Code,
            request.revenue
        )
        // The safe cast gives null when additionalParameters is null or not a Map, so the SDK then
        // gets null and no exception is thrown.
        appsFlyerLib.logAdRevenue(adRevenueData, request.additionalParameters as? Map<String, Any>)
        return RpcResponse.VoidSuccess
    }

    /**
     * Matches the constant name or its value, both ignoring case. The first match in declaration
     * order is returned, and no match gives null.
     */
    private fun resolveMediationNetwork(mediationNetworkName: String): MediationNetwork? {
        val normalized = mediationNetworkName.lowercase()
        return MediationNetwork.entries.firstOrNull { network ->
            network.name.lowercase() == normalized ||
                network.value.lowercase() == normalized
        }
    }

    /**
     * Latitude and longitude are passed in that order, with the application context.
     */
    private fun handleLogLocation(request: LogLocationRequest): RpcResponse {
        appsFlyerLib.logLocation(
            appContext,
            request.latitude,
            request.longitude
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleLogSession(): RpcResponse {
        appsFlyerLib.logSession(appContext)
        return RpcResponse.VoidSuccess
    }

    /**
     * Unlike start and logEvent, this always blocks, for up to PURCHASE_VALIDATION_TIMEOUT_MILLIS
     * (5000 ms). An unknown purchase type gets a 422 before any SDK call.
     */
    private fun handleValidateAndLogInAppPurchase(
        request: ValidateAndLogInAppPurchaseRequest
    ): RpcResponse {
        val purchaseType = resolvePurchaseType(request.purchaseType)
            ?: return RpcResponse.Error(
                code = 422,
                message = "Unknown purchaseType: ${request.purchaseType}. " +
                    "Valid values: ${AFPurchaseType.entries.map { it.value }}"
            )
        val purchaseDetails = AFPurchaseDetails(
            purchaseType,
            request.purchaseToken,
            request.productId
        )

        return awaitCallback(
            timeoutMillis = PURCHASE_VALIDATION_TIMEOUT_MILLIS,
            interruptedErrorMessage = "Interrupted while waiting for purchase validation callback",
            timeoutErrorMessage = "Timed out waiting for purchase validation callback",
            createCallback = this::createPurchaseValidationCallback
        ) { callback ->
            appsFlyerLib.validateAndLogInAppPurchase(
                purchaseDetails,
                request.additionalParameters,
                callback
            )
        }
    }

    /**
     * Accepts the constant name, its value, or its value with underscores ignored, all
     * case-insensitive. For a value "a_b", the inputs "a_b", "AB", "ab" and "a__b" all match,
     * because underscores are removed from both sides before comparing.
     */
    private fun resolvePurchaseType(purchaseTypeName: String): AFPurchaseType? {
        val normalized = purchaseTypeName.lowercase()
        return AFPurchaseType.entries.firstOrNull { purchaseType ->
            purchaseType.name.lowercase() == normalized ||
                purchaseType.value.lowercase() == normalized ||
                purchaseType.value.replace("_", "").lowercase() ==
                normalized.replace("_", "")
        }
    }

    /**
     * On success the SDK's result map becomes the Success payload. On error the map's toString()
     * becomes the message of a 500.
     */
    private fun createPurchaseValidationCallback(
        onComplete: (RpcResponse) -> Unit
    ): AppsFlyerInAppPurchaseValidationCallback {
        // Same single-completion guard as the other callback adapters.
        val completed = AtomicBoolean(false)

        // Only the first callback invocation completes the request.
        return object : AppsFlyerInAppPurchaseValidationCallback {
            override fun onInAppPurchaseValidationFinished(validationResult: Map<String, Any>) {
                if (completed.compareAndSet(false, true)) {
                    onComplete(RpcResponse.Success(validationResult))
                }
            }

            override fun onInAppPurchaseValidationError(validationError: Map<String, Any>) {
                if (completed.compareAndSet(false, true)) {
                    onComplete(RpcResponse.Error(500, validationError.toString()))
                }
            }
        }
    }

    /**
     * Builds the push payload from the request fields and sends it.
     */
    private fun handleSendPushNotificationData(
        request: SendPushNotificationDataRequest
    ): RpcResponse {
        val pushData = AFPushData(
            request.campaign,
            request.pid,
            request.isRetargeting,
            request.additionalParameters
        )
        appsFlyerLib.sendPushNotificationData(pushData)
        return RpcResponse.VoidSuccess
    }

    /**
     * Passes the token with the application context.
     */
    private fun handleUpdateServerUninstallToken(
        request: UpdateServerUninstallTokenRequest
    ): RpcResponse {
        appsFlyerLib.updateServerUninstallToken(
            appContext,
            request.token
        )
        return RpcResponse.VoidSuccess
    }

    /**
     * shouldStop is the first argument and is passed unchanged.
     */
    private fun handleStop(request: StopRequest): RpcResponse {
        appsFlyerLib.stop(
            request.shouldStop,
            appContext
        )
        return RpcResponse.VoidSuccess
    }

    private fun handleOnPause(): RpcResponse {
        appsFlyerLib.onPause(appContext)
        return RpcResponse.VoidSuccess
    }

    /**
     * Formats the event and hands the string to the host. Any failure in formatting or in the
     * notifier is logged and swallowed, so it never propagates into the SDK listener that called
     * this.
     */
    private fun notifyPlugin(eventName: String, data: Any?) {
        try {
            logDebug("RPC event emitted: $eventName")
            val payload = RpcEventFormatter.formatEvent(eventName, data)
            pluginNotifier(payload)
        } catch (e: Throwable) {
            AFLogger.e(LogTag.PLUGIN_BRIDGE, "Failed to notify plugin", e, true, true, false, false)
        }
    }

    /**
     * All bridge logging goes through the PLUGIN_BRIDGE tag at debug level.
     */
    private fun logDebug(message: String) {
        AFLogger.d(LogTag.PLUGIN_BRIDGE, message)
    }

    private companion object {
        private const val ERROR_KEY = "error"
        private const val DEEP_LINK_EVENT_NAME = "onDeepLinking"
        private const val SESSION_READY_EVENT_NAME = "onSessionReady"
        /**
         * The waits for start, logEvent and purchase validation each allow 5000 ms. Invite link
         * generation gets 10000 ms.
         */
        private const val START_TIMEOUT_MILLIS = 5_000L
        private const val LOG_EVENT_TIMEOUT_MILLIS = 5_000L
        private const val GENERATE_INVITE_LINK_TIMEOUT_MILLIS = 10_000L
        private const val PURCHASE_VALIDATION_TIMEOUT_MILLIS = 5_000L
    }
}
