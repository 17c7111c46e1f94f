/*
 * Runs five host-side scenarios one after another in one test method: launching and re-targeting
 * DeepLinkActivity, direct plug-in calls, an FCM push with an image template, a list of AppsFlyer
 * JSON-RPC calls, and UniWebView animations. Every step shares the Robolectric application and the
 * shadow system services reached through it. The output mixes values returned by the production
 * code with log entries recorded by Robolectric. printLogs keeps a count per tag, so when the push
 * and web view steps both read UnityPlayer.TAG, the second call prints only the entries added
 * since the first.
 */
package by.brivodor.example;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.pluginbridge.handler.AppsFlyerRpcHandler;
import com.appsflyer.pluginbridge.parser.JsonRpcRequestParser;
import com.dralanix.uniwebview.i0;
import com.google.firebase.messaging.MessageForwardingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.widevine.ShadowMediaDrm;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import by.brivodor.android.AudioPlugin;
import by.brivodor.android.CustomFirebaseMessagingService;
import by.brivodor.android.DeviceFingerprint;
import by.brivodor.android.IconsManager;
import by.brivodor.deepLink.DeepLinkActivity;
import by.brivodor.deepLink.UnityActivityManager;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The hosts' part, played under Robolectric with the project's own classes: Android starts the activity
 * and delivers pushes, Unity calls the plug-ins. Each step prints what the code gives.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaDrm.class)
public class HostExample {
    /**
     * The one Context passed to every call, so the shadow services set up through it, such as
     * audio, activity and package managers, are the same ones the production code reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Per log tag, how many entries printLogs has already printed; a tag not yet shown counts as
     * 0, so its first call prints everything.
     */
    private final Map<String, Integer> logsShown = new HashMap<>();

    @Test
    public void run() throws Exception {
        // The steps run in this order: deep link, plug-in calls, push, AppsFlyer, web view.
        deepLink();
        unityCalls();
        push();
        appsFlyer();
        uniWebView();
    }

    private void deepLink() {
        System.out.println("== 1. Android starts DeepLinkActivity");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("brivodor://shop/offer?id=42"));
        // resolveActivity matches the VIEW intent against the manifest's intent filters and prints
        // the class that claims the custom scheme.
        System.out.println("resolves to: " + app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // setup() drives create, start and resume, so the activity has handled its launch intent
        // before the link is read back.
        ActivityController<DeepLinkActivity> activity = Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        System.out.println("GetActionAndComponent: \"" + DeepLinkActivity.GetActionAndComponent() + "\"");
        // The same getter is called twice to show that the stored link is handed out once;
        // DeepLinkActivityTest expects the second call to give an empty string.
        System.out.println("GetActionAndComponent again: \"" + DeepLinkActivity.GetActionAndComponent() + "\"");
        // An https link delivered to the running activity is not a brivodor link;
        // DeepLinkActivityTest shows such intents logged under MessageForwardingService.TAG, which
        // the next line prints.
        activity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://brivodor.by/news")));
        printLogs(MessageForwardingService.TAG);
    }

    private void unityCalls() {
        System.out.println("== 2. Unity calls the plug-ins");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // isSoundEnabled divides the music volume by the stream maximum, so with a maximum of 15
        // this prints 0.4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        System.out.println("isSoundEnabled (volume 6 of " + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) + "): "
                + AudioPlugin.isSoundEnabled(app));
        // ShadowMediaDrm, registered by the class's @Config, returns these bytes as the Widevine
        // device id; the fingerprint is the Base64 of their SHA-256.
        ShadowMediaDrm.deviceUniqueId = "widevine-device-0001".getBytes();
        System.out.println("getFingerprint (device id \"widevine-device-0001\"): " + DeviceFingerprint.getFingerprint());
        // With false the com.google.firebase.gms. aliases are switched: "ny" is enabled at once
        // and the others are disabled in a task posted 300 ms later on the main looper, which the
        // next line runs.
        IconsManager.enableIcon(app, "ny", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (String name : new String[]{"main_icon", "autumn", "birthday", "ny", "spring", "val_day"}) {
            int state = app.getPackageManager().getComponentEnabledSetting(
                    new ComponentName(app, "com.google.firebase.gms." + name));
            // Any state other than ENABLED prints DISABLED, including
            // COMPONENT_ENABLED_STATE_DEFAULT for an alias that was never set.
            System.out.println("  com.google.firebase.gms." + name + ": "
                    + (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ? "ENABLED" : "DISABLED"));
        }
        UnityActivityManager.activateUnityActivity(app,
                new Intent(Intent.ACTION_VIEW, Uri.parse("brivodor://shop/offer?id=42")).putExtra("source", "example"));
        // getNextStartedActivity takes the intent recorded by the shadow application, which has
        // the Unity activity component, this data URI, the "source" extra and the NEW_TASK and
        // CLEAR_TOP flags.
        System.out.println("activateUnityActivity started: " + shadowOf(app).getNextStartedActivity().toUri(0));
    }

    private void push() throws Exception {
        System.out.println("== 3. FCM");
        CustomFirebaseMessagingService service = Robolectric.setupService(CustomFirebaseMessagingService.class);
        // The token stored here is what getToken_2 prints at the end of this step.
        service.onNewToken("fcm-token-7");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        // A cached process makes the app count as in the background, where an untyped push posts a
        // notification and is also sent to Unity.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 64x32 PNG is written once and served for both urlCollapsed and urlExpanded, since
        // image templates download their pictures.
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        server.createContext("/banner.png", exchange -> {
            // The length given is the exact byte count, so the client reads a fixed-size body.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png";
        try {
            // TITLE_BODY_IMAGE binds the collapsed and expanded title, context and image layouts,
            // whose resource entry names are printed below.
            service.onMessageReceived(new RemoteMessage.Builder("brivodor@fcm.googleapis.com")
                    .setMessageId("m-1001")
                    .addData("title", "Spring sale")
                    .addData("content", "Two chests for one")
                    .addData("template", "TITLE_BODY_IMAGE")
                    .addData("target", "shop")
                    .addData("urlCollapsed", image)
                    .addData("urlExpanded", image)
                    .build());
        } finally {
            // Stopping in finally frees the port even if onMessageReceived throws; 0 means no wait
            // for open exchanges.
            server.stop(0);
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("notification: \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" / \""
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\", views "
                    + app.getResources().getResourceEntryName(n.contentView.getLayoutId()) + " / "
                    + app.getResources().getResourceEntryName(n.bigContentView.getLayoutId())
                    + ", opens " + shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        printLogs(UnityPlayer.TAG);
        // getTarget gives the target of the latest push, "shop" here.
        System.out.println("getTarget: " + CustomFirebaseMessagingService.getTarget());
        System.out.println("getToken_2: " + CustomFirebaseMessagingService.getToken_2(app));
    }

    private void appsFlyer() {
        System.out.println("== 4. Unity's AppsFlyer plug-in");
        // The handler gets a supplier of the Context, a callback for events that must return
        // Unit.INSTANCE because it is a Kotlin function type, the AppsFlyerLib singleton and the
        // JSON parser.
        AppsFlyerRpcHandler handler = new AppsFlyerRpcHandler(() -> app, event -> {
            System.out.println("  event " + event);
            return Unit.INSTANCE;
        }, AppsFlyerLib.getInstance(), new JsonRpcRequestParser());
        // The calls are in the order the SDK needs, with init before start, and end with an
        // unknown method name and an empty customerId to show how failures and empty values come
        // back.
        String[] requests = {
                "{\"method\":\"init\",\"params\":{\"devKey\":\"dev-key-123\"}}",
                "{\"method\":\"registerConversionListener\"}",
                "{\"method\":\"start\",\"params\":{\"awaitResponse\":true}}",
                "{\"method\":\"logEvent\",\"params\":{\"eventName\":\"af_purchase\",\"eventValues\":{\"af_revenue\":4.99},\"awaitResponse\":true}}",
                "{\"method\":\"setHost\",\"params\":{\"hostPrefixName\":\"eu\",\"hostName\":\"brivodor.by\"}}",
                "{\"method\":\"getHostName\"}",
                "{\"method\":\"subscribeForDeepLink\"}",
                "{\"method\":\"performDeepLinking\",\"params\":{\"url\":\"https://brivodor.by/go?deep_link_value=shop&campaign=spring\"}}",
                "{\"method\":\"setAppInviteOneLink\",\"params\":{\"oneLinkId\":\"AbCd\"}}",
                "{\"method\":\"generateInviteLink\",\"params\":{\"channel\":\"whatsapp\",\"campaign\":\"friends\",\"referrerName\":\"Ann\"}}",
                "{\"method\":\"flyAway\"}",
                "{\"method\":\"setCustomerUserId\",\"params\":{\"customerId\":\"\"}}",
        };
        for (String request : requests) {
            System.out.println(request);
            // execute takes the raw JSON string and returns the handler's reply, printed after the
            // request it answers.
            System.out.println("  -> " + handler.execute(request));
        }
    }

    private void uniWebView() {
        System.out.println("== 5. UniWebView");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        // The owner's name "WebViewObject" is the Unity game object that web view events are sent
        // to through UnitySendMessage.
        i0 webView = new i0(view, () -> "WebViewObject");
        // The translation deltas are target minus current position, so a view at 0,0 moves by 40
        // and 80; idling 300 ms, past the 250 ms duration, lets the end listener apply the 320x240
        // frame.
        webView.animateTo(40, 80, 320, 240, 250, "animate-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) view.getLayoutParams();
        System.out.println("after animateTo: running animation " + webView.animation + ", frame " + frame.leftMargin + ","
                + frame.topMargin + " " + frame.width + "x" + frame.height);
        // transition first makes the view VISIBLE and then fades alpha from 1 to 0; only the end
        // listener, run by the idle below, can leave it INVISIBLE.
        webView.transition(false, 200, "hide-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // When the view is not INVISIBLE, its raw visibility constant is printed instead.
        System.out.println("after hide: visibility " + (view.getVisibility() == View.INVISIBLE ? "INVISIBLE" : view.getVisibility()));
        // Prints only the Unity messages added after those printed in the push step, such as the
        // JSON from g4 with resultCode, id and data sent for each finished animation.
        printLogs(UnityPlayer.TAG);
    }

    private void printLogs(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // The sublist starts at the count already shown, so each call prints only new entries.
        for (ShadowLog.LogItem item : logs.subList(logsShown.getOrDefault(tag, 0), logs.size())) {
            System.out.println(tag + ": " + item.msg);
        }
        // The new size is stored as the starting index for the next call on the same tag.
        logsShown.put(tag, logs.size());
    }
}
