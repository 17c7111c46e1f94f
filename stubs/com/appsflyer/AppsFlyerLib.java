// Stand-in for the AppsFlyer SDK's AppsFlyerLib (an ad-attribution service; no served package has this API).
// It keeps what it is given, answers from it and calls the listeners at once; it sends nothing anywhere.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.appsflyer.share.AFAdRevenueData;
import com.appsflyer.share.AFPurchaseDetails;
import com.appsflyer.share.AFPushData;
import com.appsflyer.share.AppsFlyerConsent;
import com.appsflyer.share.AppsFlyerConversionListener;
import com.appsflyer.share.AppsFlyerInAppPurchaseValidationCallback;
import com.appsflyer.share.SessionReadyListener;
import com.appsflyer.share.attribution.AppsFlyerRequestListener;
import com.appsflyer.share.deeplink.DeepLinkListener;
import com.appsflyer.share.deeplink.DeepLinkResult;
import com.appsflyer.share.platform_extension.PluginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    public static final int NO_DEV_KEY = 401;
    public static final int STOPPED = 403;

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private final Map<String, Object> settings = new HashMap<>();
    private String devKey;
    private boolean stopped;
    private boolean sessionReady;
    private boolean firstLaunch = true;
    private String uid;
    private String hostPrefix = "";
    private String hostName = "appsflyer.com";
    private String outOfStore;
    private String appInviteOneLink;
    private String[] preinstallAttribution;
    private String deepLinkContains;
    private Map<String, String> deepLinkParameters;
    private AppsFlyerConversionListener conversionListener;
    private SessionReadyListener sessionReadyListener;
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        if (conversionListener != null) {
            this.conversionListener = conversionListener;
        }
        return this;
    }

    public void start() {
        start(null);
    }

    // Starts a session: the listeners hear of it at once, as they would once the server answered.
    public void start(AppsFlyerRequestListener listener) {
        String error = answer(listener);
        if (error != null) {
            if (conversionListener != null) {
                conversionListener.onConversionDataFail(error);
            }
            return;
        }
        sessionReady = true;
        if (sessionReadyListener != null) {
            sessionReadyListener.onSessionReady();
        }
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(conversionData());
        }
        firstLaunch = false;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues, null);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        answer(listener);
    }

    // Success once init had a dev key and the SDK is not stopped, else an error; gives the error's message.
    private String answer(AppsFlyerRequestListener listener) {
        boolean noDevKey = devKey == null || devKey.isEmpty();
        String error = noDevKey ? "init was not given a dev key" : stopped ? "the SDK is stopped" : null;
        if (listener != null) {
            if (error == null) {
                listener.onSuccess();
            } else {
                listener.onError(noDevKey ? NO_DEV_KEY : STOPPED, error);
            }
        }
        return error;
    }

    /**
     * This map is built locally from firstLaunch and the preinstall values, unlike the SDK, which
     * gets conversion data from its servers.
     */
    private Map<String, Object> conversionData() {
        Map<String, Object> data = new HashMap<>();
        data.put("is_first_launch", firstLaunch);
        if (preinstallAttribution == null) {
            data.put("af_status", "Organic");
        } else {
            data.put("af_status", "Non-organic");
            data.put("media_source", preinstallAttribution[0]);
            data.put("campaign", preinstallAttribution[1]);
            data.put("af_siteid", preinstallAttribution[2]);
        }
        return data;
    }

    public void collectDataFromLauncherActivity(Activity activity) {
        settings.put("launcherIntent", activity.getIntent());
    }

    public void registerConversionListener(AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void unregisterConversionListener() {
        conversionListener = null;
    }

    public void registerSessionReadyListener(SessionReadyListener listener) {
        sessionReadyListener = listener;
    }

    public void unregisterSessionReadyListener() {
        sessionReadyListener = null;
    }

    public boolean isSessionReady() {
        return sessionReady;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    // Resolves the link at once: its query parameters (and those appended to it) make the click event.
    public void performDeepLinking(String url, boolean shouldTriggerSession) {
        if (deepLinkListener == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            deepLinkListener.onDeepLinking(new DeepLinkResult(DeepLinkResult.Status.ERROR, DeepLinkResult.Error.INVALID_URL, null));
            return;
        }
        JSONObject clickEvent = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                clickEvent.put(name, uri.getQueryParameter(name));
            }
            if (deepLinkContains != null && url.contains(deepLinkContains)) {
                for (Map.Entry<String, String> parameter : deepLinkParameters.entrySet()) {
                    clickEvent.put(parameter.getKey(), parameter.getValue());
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deepLinkListener.onDeepLinking(clickEvent.length() == 0
                ? new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null, null)
                : new DeepLinkResult(DeepLinkResult.Status.FOUND, null, new DeepLinkResult.DeepLink(clickEvent)));
        if (shouldTriggerSession) {
            start();
        }
    }

    public void appendParametersToDeepLinkingURL(String contains, Map<String, String> parameters) {
        deepLinkContains = contains;
        deepLinkParameters = parameters;
    }

    public void setHost(String hostPrefix, String hostName) {
        this.hostPrefix = hostPrefix;
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostPrefix() {
        return hostPrefix;
    }

    public void setOutOfStore(String sourceName) {
        outOfStore = sourceName;
    }

    public String getOutOfStore(Context context) {
        return outOfStore;
    }

    public void setAppInviteOneLink(String oneLinkId) {
        appInviteOneLink = oneLinkId;
    }

    public String getAppInviteOneLink() {
        return appInviteOneLink;
    }

    public void setPreinstallAttribution(String mediaSource, String campaign, String siteId) {
        preinstallAttribution = new String[]{mediaSource, campaign, siteId};
    }

    public boolean isPreInstalledApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * The id lives only in this object and is lost when the process ends, unlike the SDK, which
     * stores its id and keeps it across launches.
     */
    public String getAppsFlyerUID(Context context) {
        if (uid == null) {
            uid = UUID.randomUUID().toString();
        }
        return uid;
    }

    // The Facebook attribution id comes from the Facebook app, which is not here.
    public String getAttributionId(Context context) {
        return null;
    }

    /**
     * Returns a fixed string, unlike the SDK, which reports its own version number.
     */
    public String getSdkVersion() {
        return "stand-in 1.0";
    }

    public void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
    }

    public boolean isStopped() {
        return stopped;
    }

    // Purchase validation is billing: the stand-in always answers that the purchase is not paid.
    public void validateAndLogInAppPurchase(AFPurchaseDetails purchaseDetails, Map<String, String> additionalParameters,
                                            AppsFlyerInAppPurchaseValidationCallback callback) {
        Map<String, Object> error = new HashMap<>();
        error.put("productId", purchaseDetails.getProductId());
        error.put("error", "purchase not paid");
        callback.onInAppPurchaseValidationError(error);
    }

    public void clearUserPii() {
        settings.keySet().removeAll(Arrays.asList("userEmail", "userPhone", "userFirstName", "userLastName", "userFbLoginId"));
    }

    public void setUserEmail(String email) {
        settings.put("userEmail", email);
    }

    public void setUserPhone(String countryCode, String phoneNumber) {
        settings.put("userPhone", countryCode + phoneNumber);
    }

    public void setUserFirstName(String firstName) {
        settings.put("userFirstName", firstName);
    }

    public void setUserLastName(String lastName) {
        settings.put("userLastName", lastName);
    }

    public void setUserFbLoginId(long fbLoginId) {
        settings.put("userFbLoginId", fbLoginId);
    }

    public void setDebugLog(boolean shouldEnable) {
        settings.put("debugLog", shouldEnable);
    }

    public void setLogLevel(AFLogger.LogLevel logLevel) {
        settings.put("logLevel", logLevel);
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        settings.put("pluginInfo", pluginInfo);
    }

    public void setCustomerUserId(String customerUserId) {
        settings.put("customerUserId", customerUserId);
    }

    public void setCurrencyCode(String currencyCode) {
        settings.put("currencyCode", currencyCode);
    }

    public void setAdditionalData(Map<String, Object> customData) {
        settings.put("additionalData", customData);
    }

    public void setMinTimeBetweenSessions(int seconds) {
        settings.put("minTimeBetweenSessions", seconds);
    }

    public void setPartnerData(String partnerId, Map<String, Object> data) {
        settings.put("partnerData." + partnerId, data);
    }

    public void setSharingFilterForPartners(String... partners) {
        settings.put("sharingFilter", partners);
    }

    public void setConsentData(AppsFlyerConsent consent) {
        settings.put("consent", consent);
    }

    public void setIsUpdate(boolean isUpdate) {
        settings.put("isUpdate", isUpdate);
    }

    public void setAppId(String appId) {
        settings.put("appId", appId);
    }

    public void setInstallId(String installId) {
        settings.put("installId", installId);
    }

    public void anonymizeUser(boolean shouldAnonymize) {
        settings.put("anonymizeUser", shouldAnonymize);
    }

    public void setCollectAndroidID(boolean isCollect) {
        settings.put("collectAndroidId", isCollect);
    }

    public void setDisableAdvertisingIdentifiers(boolean isDisable) {
        settings.put("disableAdvertisingIdentifiers", isDisable);
    }

    public void setDisableNetworkData(boolean isDisable) {
        settings.put("disableNetworkData", isDisable);
    }

    public void enableTCFDataCollection(boolean shouldCollect) {
        settings.put("tcfDataCollection", shouldCollect);
    }

    public void disableAppSetId() {
        settings.put("appSetId", false);
    }

    public void setDeepLinkTimeout(long timeout) {
        settings.put("deepLinkTimeout", timeout);
    }

    public void setResolveDeepLinkURLs(String... urls) {
        settings.put("resolveDeepLinkURLs", urls);
    }

    public void setOneLinkCustomDomain(String... domains) {
        settings.put("oneLinkCustomDomains", domains);
    }

    public void addPushNotificationDeepLinkPath(String... deepLinkPath) {
        settings.put("pushNotificationDeepLinkPath", deepLinkPath);
    }

    public void enableFacebookDeferredApplinks(boolean isEnabled) {
        settings.put("facebookDeferredApplinks", isEnabled);
    }

    public void updateServerUninstallToken(Context context, String token) {
        settings.put("uninstallToken", token);
    }

    public void sendPushNotificationData(AFPushData pushData) {
        settings.put("pushData", pushData);
    }

    // Measurements are sent to the AppsFlyer servers, which the stand-in does not reach.
    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {
    }

    public void logLocation(Context context, double latitude, double longitude) {
    }

    public void logSession(Context context) {
    }

    public void onPause(Context context) {
    }
}
