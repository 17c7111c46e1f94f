/*
 * Tests send JSON-RPC 2.0 request strings to an AppsFlyerRpcHandler and check both the RpcResponse
 * each call returns and the events the handler pushes to its sink. The handler helper connects the
 * sink to the shared events list by parsing each event string into a JSONObject, so a test reads
 * events in the order they were emitted. The handler reads its Context through a supplier that
 * looks up the context field on each use. JUnit 4 builds a new instance for each test, so the
 * events list and context start fresh every time. Error codes follow one pattern: 404 for an
 * unknown or missing method and 422 for a request or parameter that cannot be used.
 */
package com.appsflyer.pluginbridge;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.pluginbridge.handler.AppsFlyerRpcHandler;
import com.appsflyer.pluginbridge.model.RpcResponse;
import com.appsflyer.pluginbridge.notifier.RpcEventFormatter;
import com.appsflyer.pluginbridge.parser.JsonRpcRequestParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerRpcHandlerTest {
    /**
     * Filled only by the sink in handler, one parsed JSONObject per event in emission order; tests
     * index into it by position.
     */
    private final List<JSONObject> events = new ArrayList<>();
    /**
     * The lambda in handler reads this field on every use rather than capturing its value, so
     * reassigning it (as everyMethodReachesTheSdk does) changes the Context the handler sees.
     */
    private Context context = RuntimeEnvironment.getApplication();

    private AppsFlyerRpcHandler handler(AppsFlyerLib lib) {
        // The sink must return Unit.INSTANCE because it implements a Kotlin function type that
        // returns Unit.
        return new AppsFlyerRpcHandler(() -> context, event -> {
            try {
                events.add(new JSONObject(event));
            } catch (Exception e) {
                // JSONException is checked, and the Kotlin function type declares no throws
                // clause. Wrapping it in AssertionError means an event that is not valid JSON
                // fails the test instead of being lost.
                throw new AssertionError(e);
            }
            return Unit.INSTANCE;
        }, lib, new JsonRpcRequestParser());
    }

    private RpcResponse call(AppsFlyerRpcHandler handler, String method, String params) {
        // Both arguments are pasted in unescaped, so params must already be a JSON object literal.
        // For example, call(h, "init", "{\"devKey\":\"k\"}") sends
        // {"jsonrpc":"2.0","id":"1","method":"init","params":{"devKey":"k"}}.
        return handler.execute("{\"jsonrpc\":\"2.0\",\"id\":\"1\",\"method\":\"" + method + "\",\"params\":" + params + "}");
    }

    /**
     * Calls that return no value answer with this singleton, so assertEquals against OK means the
     * call succeeded with no payload.
     */
    private static final RpcResponse OK = RpcResponse.VoidSuccess.INSTANCE;

    /**
     * Both listeners are registered before init and an awaited start. The session-ready event must
     * arrive first, with null data and origin "android", and the conversion event second.
     */
    @Test
    public void startedSessionReachesTheListeners() throws Exception {
        AppsFlyerRpcHandler handler = handler(new AppsFlyerLib());
        assertEquals(OK, call(handler, "registerConversionListener", "{}"));
        assertEquals(OK, call(handler, "registerSessionReadyListener", "{}"));
        assertEquals(OK, call(handler, "init", "{\"devKey\":\"k\"}"));
        assertEquals(OK, call(handler, "start", "{\"awaitResponse\":true}"));

        assertEquals(new RpcResponse.Success<>(true), call(handler, "isSessionReady", "{}"));
        assertEquals("onSessionReady", events.get(0).getString("event"));
        assertTrue(events.get(0).isNull("data"));
        assertEquals("android", events.get(0).getString("origin"));
        assertEquals("onConversionDataSuccess", events.get(1).getString("event"));
        assertEquals("Organic", events.get(1).getJSONObject("data").getString("af_status"));
    }

    @Test
    public void everyMethodReachesTheSdk() {
        // An Activity is needed here because collectDataFromLauncherActivity answers 422 under the
        // default application context, as badRequestsAnswerErrors shows.
        context = Robolectric.buildActivity(Activity.class).setup().get();
        AppsFlyerRpcHandler handler = handler(new AppsFlyerLib());
        String[][] calls = {
                {"init", "{\"devKey\":\"k\"}"}, {"start", "{}"}, {"stop", "{\"shouldStop\":false}"}, {"isStopped", "{}"},
                {"onPause", "{}"}, {"logSession", "{}"}, {"collectDataFromLauncherActivity", "{}"},
                {"logEvent", "{\"eventName\":\"e\"}"}, {"logLocation", "{\"latitude\":1,\"longitude\":2}"},
                {"logAdRevenue", "{\"monetizationNetwork\":\"m\",\"mediationNetwork\":\"ironsource\",\"currencyIso4217Code\":\"USD\",\"revenue\":1}"},
                {"logCrossPromoteImpression", "{\"appId\":\"a\",\"campaign\":\"c\"}"},
                {"logAndOpenStore", "{\"promotedAppId\":\"a\",\"campaign\":\"c\"}"},
                {"logInvite", "{\"channel\":\"c\"}"}, {"setCustomerUserId", "{\"customerId\":\"u\"}"},
                {"setCurrencyCode", "{\"currencyCode\":\"EUR\"}"}, {"setAdditionalData", "{\"customData\":{\"a\":1}}"},
                {"setAppInviteOneLink", "{\"oneLinkId\":\"o\"}"}, {"setMinTimeBetweenSessions", "{\"seconds\":5}"},
                {"setHost", "{\"hostName\":\"h\"}"}, {"setOutOfStore", "{\"sourceName\":\"s\"}"},
                {"setUserEmail", "{\"email\":\"e\"}"}, {"setUserPhone", "{\"countryCode\":\"1\",\"phoneNumber\":\"2\"}"},
                {"setUserFirstName", "{\"firstName\":\"f\"}"}, {"setUserLastName", "{\"lastName\":\"l\"}"},
                {"setUserFbLoginId", "{\"fbLoginId\":\"12\"}"}, {"clearUserPii", "{}"},
                {"setPartnerData", "{\"partnerId\":\"p\",\"data\":{}}"}, {"setSharingFilterForPartners", "{\"partners\":[\"p\"]}"},
                {"setPreinstallAttribution", "{\"mediaSource\":\"m\",\"campaign\":\"c\",\"siteId\":\"s\"}"},
                {"setIsUpdate", "{}"}, {"setAppId", "{\"appId\":\"a\"}"}, {"setInstallId", "{\"installId\":\"i\"}"},
                {"anonymizeUser", "{}"}, {"isDebug", "{}"}, {"setLogLevel", "{\"logLevel\":\"debug\"}"},
                {"setPluginInfo", "{\"plugin\":\"unity\",\"pluginVersion\":\"6.1\"}"}, {"setCollectAndroidID", "{}"},
                {"setDisableAdvertisingIdentifiers", "{}"}, {"setDisableNetworkData", "{}"},
                {"enableTCFDataCollection", "{}"}, {"disableAppSetId", "{}"}, {"setConsentData", "{\"isUserSubjectToGDPR\":true}"},
                {"getAppsFlyerUID", "{}"}, {"getSdkVersion", "{}"}, {"getHostName", "{}"}, {"getHostPrefix", "{}"},
                {"getOutOfStore", "{}"}, {"getAttributionId", "{}"}, {"isPreInstalledApp", "{}"}, {"isSessionReady", "{}"},
                {"registerConversionListener", "{}"}, {"unregisterConversionListener", "{}"},
                {"registerSessionReadyListener", "{}"}, {"unregisterSessionReadyListener", "{}"},
                {"subscribeForDeepLink", "{}"}, {"unsubscribeForDeepLink", "{}"}, {"performDeepLinking", "{\"url\":\"https://x\"}"},
                {"setDeepLinkTimeout", "{\"timeout\":3}"}, {"setResolveDeepLinkURLs", "{\"urls\":[\"u\"]}"},
                {"setOneLinkCustomDomain", "{\"domains\":[\"d\"]}"},
                {"appendParametersToDeepLinkingURL", "{\"contains\":\"c\",\"parameters\":{}}"},
                {"addPushNotificationDeepLinkPath", "{\"deepLinkPath\":[\"p\"]}"}, {"enableFacebookDeferredApplinks", "{}"},
                {"generateInviteLink", "{}"}, {"sendPushNotificationData", "{\"campaign\":\"c\",\"pid\":\"p\"}"},
                {"updateServerUninstallToken", "{\"token\":\"t\"}"},
        };
        // The method name is the assertion message, so a failure names the call that broke. Any
        // non-Error answer passes, whether Success or VoidSuccess.
        for (String[] c : calls) {
            assertFalse(c[0], call(handler, c[0], c[1]) instanceof RpcResponse.Error);
        }
    }

    @Test
    public void badRequestsAnswerErrors() {
        AppsFlyerRpcHandler handler = handler(new AppsFlyerLib());
        // Text that does not parse as JSON gives 422. A request that parses but has no method,
        // like "{}", gives 404 instead.
        assertEquals(422, ((RpcResponse.Error) handler.execute("{not json")).getCode());
        assertEquals(new RpcResponse.Error(404, "Unknown or missing method: 'fly'"), call(handler, "fly", "{}"));
        assertEquals(404, ((RpcResponse.Error) handler.execute("{}")).getCode());
        assertEquals(new RpcResponse.Error(422, "devKey cannot be empty"), call(handler, "init", "{}"));
        assertEquals(new RpcResponse.Error(422, "partners cannot be empty"), call(handler, "setSharingFilterForPartners", "{}"));
        assertEquals(422, ((RpcResponse.Error) call(handler, "collectDataFromLauncherActivity", "{}")).getCode());
        // This request passes "nowhere" where everyMethodReachesTheSdk passes "ironsource", and it
        // leaves out revenue; the handler must answer 422.
        assertEquals(422, ((RpcResponse.Error) call(handler, "logAdRevenue",
                "{\"monetizationNetwork\":\"m\",\"mediationNetwork\":\"nowhere\",\"currencyIso4217Code\":\"USD\"}")).getCode());
        assertEquals(422, ((RpcResponse.Error) call(handler, "validateAndLogInAppPurchase",
                "{\"purchaseType\":\"barter\",\"purchaseToken\":\"t\",\"productId\":\"p\"}")).getCode());
        // "cobol" and "loud" stand where everyMethodReachesTheSdk uses the accepted "unity" and
        // "debug".
        assertEquals(422, ((RpcResponse.Error) call(handler, "setPluginInfo", "{\"plugin\":\"cobol\",\"pluginVersion\":\"1\"}")).getCode());
        assertEquals(422, ((RpcResponse.Error) call(handler, "setLogLevel", "{\"logLevel\":\"loud\"}")).getCode());
    }

    @Test
    public void startAndLogEventAnswerTheSdksErrorOnlyWhenAwaited() throws Exception {
        AppsFlyerLib lib = new AppsFlyerLib();
        AppsFlyerRpcHandler handler = handler(lib);
        call(handler, "registerConversionListener", "{}");
        // Without awaitResponse, start answers OK even though no dev key was given. Only the
        // awaited call reports the SDK's NO_DEV_KEY error and its message.
        assertEquals(OK, call(handler, "start", "{}"));
        assertEquals(new RpcResponse.Error(AppsFlyerLib.NO_DEV_KEY, "init was not given a dev key"),
                call(handler, "start", "{\"awaitResponse\":true}"));
        assertEquals("onConversionDataFail", events.get(0).getString("event"));
        assertEquals("init was not given a dev key", events.get(0).getJSONObject("data").getString("error"));

        call(handler, "init", "{\"devKey\":\"k\"}");
        // Empty params are expected to stop the SDK, since isStopped then answers true. The call
        // with shouldStop false below resumes it.
        call(handler, "stop", "{}");
        assertEquals(new RpcResponse.Success<>(true), call(handler, "isStopped", "{}"));
        // While the SDK is stopped, an unawaited logEvent still answers OK; only the awaited one
        // returns the STOPPED code.
        assertEquals(OK, call(handler, "logEvent", "{\"eventName\":\"e\"}"));
        assertEquals(AppsFlyerLib.STOPPED,
                ((RpcResponse.Error) call(handler, "logEvent", "{\"eventName\":\"e\",\"awaitResponse\":true}")).getCode());
        call(handler, "stop", "{\"shouldStop\":false}");
        assertEquals(OK, call(handler, "logEvent", "{\"eventName\":\"e\",\"awaitResponse\":true}"));
    }

    @Test
    public void unregisteredListenersHearNothing() {
        AppsFlyerRpcHandler handler = handler(new AppsFlyerLib());
        call(handler, "init", "{\"devKey\":\"k\"}");
        call(handler, "registerConversionListener", "{}");
        call(handler, "registerSessionReadyListener", "{}");
        call(handler, "unregisterConversionListener", "{}");
        call(handler, "unregisterSessionReadyListener", "{}");
        // Even an awaited start must produce no events once both listeners have been unregistered.
        assertEquals(OK, call(handler, "start", "{\"awaitResponse\":true}"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void deepLinkResultsReachThePlugin() throws Exception {
        AppsFlyerRpcHandler handler = handler(new AppsFlyerLib());
        call(handler, "subscribeForDeepLink", "{}");
        // Parameters are registered for links containing "brivodor", so only the first link below
        // should carry src=app in its click event.
        call(handler, "appendParametersToDeepLinkingURL", "{\"contains\":\"brivodor\",\"parameters\":{\"src\":\"app\"}}");
        call(handler, "performDeepLinking", "{\"url\":\"https://brivodor.by/go?deep_link_value=shop\"}");
        call(handler, "performDeepLinking", "{\"url\":\"https://other.by/\"}");
        call(handler, "performDeepLinking", "{\"url\":\"mailto:x@y\"}");

        JSONObject found = events.get(0).getJSONObject("data");
        assertEquals("FOUND", found.getString("status"));
        // The deepLink field is a JSON string, not a nested object, so it is parsed again here. It
        // must hold deep_link_value from the query and src from the appended parameters.
        JSONObject clickEvent = new JSONObject(found.getString("deepLink"));
        assertEquals("shop", clickEvent.getString("deep_link_value"));
        assertEquals("app", clickEvent.getString("src"));
        // This compares the whole serialized object, so a NOT_FOUND result must carry no key
        // besides status.
        assertEquals("{\"status\":\"NOT_FOUND\"}", events.get(1).getJSONObject("data").toString());
        assertEquals("INVALID_URL", events.get(2).getJSONObject("data").getString("error"));

        call(handler, "unsubscribeForDeepLink", "{}");
        call(handler, "performDeepLinking", "{\"url\":\"https://brivodor.by/go?deep_link_value=shop\"}");
        // After unsubscribing, the matching link is resolved again, but no fourth event may
        // arrive.
        assertEquals(3, events.size());
    }

    @Test
    public void inviteLinkIsBuiltFromTheRequestAwaitedOrNot() {
        // ShareInviteHelper.generateInviteUrl reads host and one-link settings from
        // AppsFlyerLib.getInstance(), so the handler must use that same instance for setHost and
        // setAppInviteOneLink to matter.
        AppsFlyerRpcHandler handler = handler(AppsFlyerLib.getInstance());
        call(handler, "setHost", "{\"hostPrefixName\":\"eu\",\"hostName\":\"brivodor.by\"}");
        // getHostName answers the host name alone, without the "eu" prefix.
        assertEquals(new RpcResponse.Success<>("brivodor.by"), call(handler, "getHostName", "{}"));
        call(handler, "setAppInviteOneLink", "{\"oneLinkId\":\"Ab1\"}");
        // The domain is prefix + "." + host name, giving eu.brivodor.by, followed by the one-link
        // id Ab1. The channel becomes af_channel and the campaign becomes c. The empty
        // referrerName adds no parameter.
        String expected = "https://eu.brivodor.by/Ab1?pid=af_app_invites&af_channel=chat&c=friends";
        String params = "\"channel\":\"chat\",\"campaign\":\"friends\",\"referrerName\":\"\",\"awaitResponse\":";
        assertEquals(new RpcResponse.Success<>(expected), call(handler, "generateInviteLink", "{" + params + "true}"));
        assertEquals(new RpcResponse.Success<>(expected), call(handler, "generateInviteLink", "{" + params + "false}"));
        // A brandDomain replaces the prefixed host entirely. With no channel or campaign, only pid
        // and the user parameter k=v follow the id.
        assertEquals(new RpcResponse.Success<>("https://go.brivodor.by/Ab1?pid=af_app_invites&k=v"),
                call(handler, "generateInviteLink", "{\"brandDomain\":\"go.brivodor.by\",\"userParams\":{\"k\":\"v\"}}"));
    }

    @Test
    public void purchaseValidationAnswersTheSdksError() {
        // "one-time purchase" is not an accepted purchase type and must give 422.
        // "ONE_TIME_PURCHASE" below passes parsing, and the failure then comes from validation as
        // 500.
        RpcResponse response = call(handler(new AppsFlyerLib()), "validateAndLogInAppPurchase",
                "{\"purchaseType\":\"one-time purchase\",\"purchaseToken\":\"t\",\"productId\":\"gems\"}");
        assertEquals(422, ((RpcResponse.Error) response).getCode());
        response = call(handler(new AppsFlyerLib()), "validateAndLogInAppPurchase",
                "{\"purchaseType\":\"ONE_TIME_PURCHASE\",\"purchaseToken\":\"t\",\"productId\":\"gems\"}");
        assertEquals(500, ((RpcResponse.Error) response).getCode());
        // The 500 message must contain productId=gems, so the failing purchase stays identifiable.
        assertTrue(((RpcResponse.Error) response).getMessage().contains("productId=gems"));
    }

    @Test
    public void eventsCarryNestedMapsAndLists() throws Exception {
        // singletonMap allows the null value. The list mixes a number, a map and a string to check
        // that each kind is converted at depth.
        Map<String, Object> data = Collections.singletonMap("a", Arrays.asList(1, Collections.singletonMap("b", null), "c"));
        JSONObject event = new JSONObject(RpcEventFormatter.INSTANCE.formatEvent("e", data));
        assertEquals("e", event.getString("event"));
        assertEquals("[1,{\"b\":null},\"c\"]", event.getJSONObject("data").getJSONArray("a").toString());
        // The timestamp must lie within 60 seconds of System.currentTimeMillis(), which means it
        // is in milliseconds.
        assertTrue(Math.abs(System.currentTimeMillis() - event.getLong("timestamp")) < 60_000);
    }
}
