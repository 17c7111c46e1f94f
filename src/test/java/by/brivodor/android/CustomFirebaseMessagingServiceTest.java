/*
 * Sends FCM pushes to CustomFirebaseMessagingService instances and checks two outputs:
 * notifications read from the shadow NotificationManager, and Unity messages read from ShadowLog
 * under UnityPlayer.TAG. The @Before method marks the app as a cached process, so pushes arrive as
 * if the app were in the background; one test switches it to the foreground. The token and the
 * target are static in the service and are read through static getters rather than through the
 * instance that received the push.
 */
package by.brivodor.android;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.app.unity.R;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appInBackground() {
        // Every test starts in the background unless it calls setAppImportance again.
        setAppImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    /**
     * Builds a process list with a single entry, for this package and pid, so importance decides
     * whether the app counts as in the foreground.
     */
    private void setAppImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /**
     * Arguments alternate key and value, so "title", "A" adds one pair; an odd count makes data[i
     * + 1] run past the array end. The message id is always "m-1".
     */
    private static RemoteMessage push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("brivodor@fcm.googleapis.com").setMessageId("m-1");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        return message.build();
    }

    /**
     * A new service is set up for each push, so only static state carries from one push to the
     * next.
     */
    private static void receive(RemoteMessage message) {
        Robolectric.setupService(CustomFirebaseMessagingService.class).onMessageReceived(message);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static List<ShadowLog.LogItem> unityMessages() {
        return ShadowLog.getLogsForTag(UnityPlayer.TAG);
    }

    @Test
    public void backgroundPushPostsNotificationAndTellsUnity() throws Exception {
        // Here the body text comes from the "message" key.
        receive(push("title", "Sale", "message", "Two for one", "target", "shop"));

        Notification notification = notifications().get(0);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Two for one", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MessagingUnityPlayerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        String unity = unityMessages().get(0).msg;
        assertTrue(unity.startsWith("Managers.OnMessageReceivedAndroid "));
        // The Unity message is the method name "Managers.OnMessageReceivedAndroid", a space, then
        // a JSON object; everything after the first space is parsed.
        JSONObject json = new JSONObject(unity.substring(unity.indexOf(' ') + 1));
        assertEquals("m-1", json.getString("IdNotification"));
        assertEquals("shop", json.getString("target"));
        // pushData holds the data map as text, so the check looks for the key=value form.
        assertTrue(json.getString("pushData").contains("title=Sale"));
    }

    @Test
    public void givesTargetOfLastPushAndLastToken() {
        // Until onNewToken runs, the getter gives the word "empty".
        assertEquals("empty", CustomFirebaseMessagingService.getToken_2(app));
        Robolectric.setupService(CustomFirebaseMessagingService.class).onNewToken("t1");
        assertEquals("t1", CustomFirebaseMessagingService.getToken_2(app));

        // A silent push still records its target.
        receive(push("title", "A", "target", "arena", "type", "silent"));
        assertEquals("arena", CustomFirebaseMessagingService.getTarget());
    }

    @Test
    public void uninstallPingIsIgnored() {
        // A push with the uninstall-tracking key is dropped before any notification or Unity
        // message, even with a title.
        receive(push("af-uinstall-tracking", "true", "title", "A"));
        assertTrue(notifications().isEmpty());
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void typedPushGoesToUnityWithoutNotificationEvenInForeground() {
        // In the foreground, a push with no type produces nothing, while one with a type goes to
        // Unity only.
        setAppImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        receive(push("title", "A"));
        assertTrue(notifications().isEmpty());
        assertTrue(unityMessages().isEmpty());

        receive(push("title", "A", "type", "reward"));
        assertTrue(notifications().isEmpty());
        assertEquals(1, unityMessages().size());
    }

    @Test
    public void eachTemplateBindsItsLayouts() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        // Context "/" serves every path, including /i.png, so all image URLs get the 48x24 PNG.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png.toByteArray());
            }
        });
        server.start();
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/i.png";
        // Each row gives a template name with its expected collapsed and expanded layouts; the
        // last row uses the name "default", which binds the title and context layouts.
        Object[][] templates = {
                {"TITLE_IMAGE", R.layout.notification_collapsed_title, R.layout.notification_expanded_title},
                {"IMAGE", R.layout.notification_collapsed, R.layout.notification_expanded},
                {"TITLE_BODY_IMAGE", R.layout.notification_collapsed_title_context_image,
                        R.layout.notification_expanded_title_context_image},
                {"default", R.layout.notification_collapsed_title_context, R.layout.notification_expanded_title_context},
        };
        try {
            for (int i = 0; i < templates.length; i++) {
                receive(push("title", "T", "content", "C", "template", (String) templates[i][0],
                        "urlCollapsed", image, "urlExpanded", image));
                // Index 0 is read on every pass, so these checks hold only if it holds the latest
                // push's notification.
                Notification notification = notifications().get(0);
                assertEquals(templates[i][1], notification.contentView.getLayoutId());
                assertEquals(templates[i][2], notification.bigContentView.getLayoutId());
                // apply inflates the RemoteViews into real views so their image and text views can
                // be looked up by id.
                View collapsed = notification.contentView.apply(app, new FrameLayout(app));
                View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
                // The first three rows carry images: the collapsed bitmap width must be the 48
                // served, and the expanded view must have a drawable.
                if (i < 3) {
                    ImageView imageView = collapsed.findViewById(R.id.image_view_collapsed);
                    assertEquals(48, ((BitmapDrawable) imageView.getDrawable()).getBitmap().getWidth());
                    assertNotNull(((ImageView) expanded.findViewById(R.id.image_view_expanded)).getDrawable());
                }
                // Row 1, IMAGE, has no title views.
                if (i != 1) {
                    assertEquals("T", ((TextView) collapsed.findViewById(R.id.text_title_view_collapsed)).getText().toString());
                    assertEquals("T", ((TextView) expanded.findViewById(R.id.text_title_view_expanded)).getText().toString());
                }
                // Rows 2 and 3 show the content in the expanded view, and only row 3 also shows it
                // collapsed.
                if (i >= 2) {
                    assertEquals("C", ((TextView) expanded.findViewById(R.id.text_expanded_context)).getText().toString());
                }
                if (i == 3) {
                    assertEquals("C", ((TextView) collapsed.findViewById(R.id.text_context_view_collapsed)).getText().toString());
                }
            }
        } finally {
            // The server is stopped even when an assertion fails, freeing the port.
            server.stop(0);
        }
    }
}
