/*
 * Receives Firebase Cloud Messaging pushes, builds a custom notification from the data payload and
 * forwards a JSON summary to the Unity scene through UnityPlayer.UnitySendMessage.
 * onMessageReceived fills the instance fields data, template and the two bitmaps (SetImage
 * downloads them through getBitmapfromUrl). SetNotification then reads those fields to pick
 * layouts, and SendNotification posts the result, so these calls must stay in that order. The
 * static target survives between messages and is exposed through getTarget. onNewToken stores the
 * registration token in shared preferences, where getToken_2 reads it back.
 */
package by.brivodor.android;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.app.unity.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Name of the Unity GameObject and the method on it that receive the JSON payload; both must
     * match an object and method in the loaded Unity scene.
     */
    private final String UnityCallbackObject = "Managers";
    private final String UnityCallbackMethod = "OnMessageReceivedAndroid";
    private static final String TAG = "CustomFirebaseMsgService";
    /**
     * Layout selector read by SetNotification; it is reset to "default" for every data message
     * that has no "template" key.
     */
    private String template = "default";
    /**
     * Static, so the last non-null "target" from any message stays readable through getTarget; a
     * message without a target keeps the previous value and sends it in its JSON.
     */
    public static String target;
    private Map<String, String> data;
    /**
     * Images for the expanded and collapsed layouts; each is null when its URL is missing or
     * empty, or when the download fails.
     */
    private Bitmap bitmap_expanded;
    private Bitmap bitmap_collapsed;
    @Override
    public void onMessageReceived(RemoteMessage message) {
        //Checking AppsFlyer service message
        if(message.getData().containsKey("af-uinstall-tracking")) {
            // Messages with this key stop here: no notification, no Unity callback, and the
            // superclass handler is not called.
            return;
        }
        Log.d(TAG, "getNotification : " + message.getNotification());
        Log.d(TAG, "data : " + message.getData());
        super.onMessageReceived(message);
        String title="";
        String content="";
        if (message.getNotification() != null) {
            title = message.getNotification().getTitle();
            content = message.getNotification().getBody();
            Log.d(TAG,"On Message Received getNotification : " + title+" body"+content);
        }
        // Everything below needs a data payload; a message that carries only a notification is
        // just logged.
        if(message.getData() != null && !message.getData().isEmpty()) {
            data = message.getData();
            // Blocks until both downloads finish or fail, so the bitmaps are ready before
            // SetNotification builds the views.
            SetImage(data);
            Calendar.getInstance().getTime();
            Log.d(TAG, "Start switch " + data );

            if(data.get("template") != null) {
                template = data.get("template");
            } else {
                template = "default";
            }
            // The data body takes precedence over the notification body, "content" first and then
            // "message". The title works the other way: the data "title" is used only when the
            // notification had none, so notification title "Hi" plus data title "Sale" keeps "Hi".
            if (data.get("content") != null) {
                content = data.get("content");
            } else if (data.get("message") != null) {
                content = data.get("message");
            }
            if (title == null || title.isEmpty()) {
                title = data.get("title");
            }
            if(data.get("target") != null)
            {
                target = data.get("target");
                Log.d(TAG, "Set Target " + target );
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // pushData holds the map's toString text, such as {type=x, target=y}, not nested
                // JSON.
                jsonObject.put("pushData", message.getData().toString());
                jsonObject.put("IdNotification", message.getMessageId());
                jsonObject.put("target", target);
            } catch (JSONException e) {
                // A JSONException only skips the remaining puts; the partly filled object is still
                // sent.
                e.printStackTrace();
            }

            Log.d(TAG, "jsonObject " + jsonObject.toString());
            String type = data.get("type");
            Log.d(TAG, "Data Type " + type);
            // Without a "type" key, the notification is shown and Unity is called only when the
            // app is not in the foreground, so a foreground app gets neither. With any "type"
            // value, Unity is always called and no notification is posted.
            if( type == null) {
                if (!isAppInForeground()) {
                    SetNotification(title, content);
                    UnityPlayer.UnitySendMessage(UnityCallbackObject, UnityCallbackMethod, jsonObject.toString());
                }
            }
            else {
                UnityPlayer.UnitySendMessage(UnityCallbackObject, UnityCallbackMethod, jsonObject.toString());
            }
        }
        Log.d(TAG, "End");
    }

    /**
     * Picks the layouts from the template field. TITLE_IMAGE shows the title and image, IMAGE
     * shows only the image, and TITLE_BODY_IMAGE also puts the body in the expanded view. Any
     * other value shows the title and body without images. Matching is exact and case-sensitive,
     * so "image" takes the default branch.
     */
    private void SetNotification(String title, String content)
    {
        RemoteViews collapsedView;
        RemoteViews expandedView;
        boolean default_template = false;
        Log.d(TAG, "Start SetNotification " );
        switch (template) {
            case "TITLE_IMAGE": {
                collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed_title);
                collapsedView.setImageViewBitmap(R.id.image_view_collapsed, bitmap_collapsed);
                collapsedView.setTextViewText(R.id.text_title_view_collapsed, title);

                expandedView = new RemoteViews(getPackageName(), R.layout.notification_expanded_title);
                expandedView.setImageViewBitmap(R.id.image_view_expanded, bitmap_expanded);
                expandedView.setTextViewText(R.id.text_title_view_expanded, title);
                break;
            }
            case "IMAGE": {
                collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed);
                expandedView  = new RemoteViews(getPackageName(), R.layout.notification_expanded);

                collapsedView.setImageViewBitmap(R.id.image_view_collapsed, bitmap_collapsed);

                expandedView.setImageViewBitmap(R.id.image_view_expanded, bitmap_expanded);
                break;
            }
            case "TITLE_BODY_IMAGE": {
                collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed_title_context_image);
                expandedView = new RemoteViews(getPackageName(), R.layout.notification_expanded_title_context_image);

                collapsedView.setTextViewText(R.id.text_title_view_collapsed, title);
                collapsedView.setImageViewBitmap(R.id.image_view_collapsed, bitmap_collapsed);

                expandedView.setTextViewText(R.id.text_title_view_expanded, title);
                expandedView.setTextViewText(R.id.text_expanded_context, content);
                expandedView.setImageViewBitmap(R.id.image_view_expanded, bitmap_expanded);
                break;
            }
            default: {
                Log.d(TAG, "Start  default SetNotification ");
                collapsedView = new RemoteViews(getPackageName(), R.layout.notification_collapsed_title_context);
                expandedView = new RemoteViews(getPackageName(), R.layout.notification_expanded_title_context);
                Log.d(TAG, "set  expandedView and collapsedView SetNotification ");
                collapsedView.setTextViewText(R.id.text_title_view_collapsed, title);
                collapsedView.setTextViewText(R.id.text_context_view_collapsed, content);
                Log.d(TAG, "set  collapsedView Text SetNotification ");

                expandedView.setTextViewText(R.id.text_title_view_expanded, title);
                expandedView.setTextViewText(R.id.text_expanded_context, content);
                Log.d(TAG, "set  expandedView Text SetNotification ");
                default_template = true;
            }
        }

        Log.d(TAG, "end SetNotification ");
        SendNotification(title, content, collapsedView, expandedView, default_template);
    }

    private void SetImage(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        // Cleared first so that images from an earlier message never show up in this one.
        bitmap_collapsed = null;
        bitmap_expanded = null;
        if (data.get("urlCollapsed") != null && !data.get("urlCollapsed").isEmpty()) {
            bitmap_collapsed = getBitmapfromUrl(data.get("urlCollapsed"));
        }

        if (data.get("urlExpanded") != null && !data.get("urlExpanded").isEmpty()) {
            bitmap_expanded = getBitmapfromUrl(data.get("urlExpanded"));
        }
    }

    /**
     * Tapping the notification opens MessagingUnityPlayerActivity with from_notification=true;
     * CLEAR_TOP finishes any activities above an existing instance and brings that instance
     * forward.
     */
    private void SendNotification(String title, String content, RemoteViews collapsedView,
                                  RemoteViews expandedView, Boolean default_template)
    {
        Log.d(TAG, "start SendNotification" );
        Intent intent = new Intent(this, MessagingUnityPlayerActivity.class);
        intent.putExtra("from_notification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.d(TAG, "complite Intent Notification" );
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);
        Log.d(TAG, "complite PendingIntent Notification" );
        String channelId = "fcm_default_channel";
        Log.d(TAG, "complite channelId Notification" );

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setSmallIcon(R.drawable.note_icon)
                        .setCustomContentView(collapsedView)
                        .setCustomBigContentView(expandedView)
                        .setChannelId(channelId)
                        .setColorized(true)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.DecoratedCustomViewStyle());

        Log.d(TAG, "complite Builder Notification" );
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d(TAG, "complite NotificationManager Notification" );
        // Channels exist only from Android 8.0; creating an existing channel id again keeps its
        // user settings, so this can run for every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "brivodor channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Log.d(TAG, "Before Send real Notification" );

        // The fixed id 1 makes each new notification replace the one already shown instead of
        // stacking.
        notificationManager.notify(1, notificationBuilder.build());
    }

    public static String getTarget()
    {
        return target;
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "+++++++++++++++++++++++ I WAS HERE Refreshed token");
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fb", token).apply();
        super.onNewToken(token);
    }

    /**
     * Returns the token saved by onNewToken, or the literal "empty" when the "_" preferences file
     * has no "fb" entry yet.
     */
    public static String getToken_2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("_", MODE_PRIVATE);
        return prefs.getString("fb", "empty");
    }

    /**
     * True only when a running process at IMPORTANCE_FOREGROUND lists this app's package. A null
     * manager or an empty process list gives false, which leads to the notification path.
     */
    private boolean isAppInForeground() {
        Log.d(TAG, " Start isAppInForeground");
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            Log.d(TAG, " activityManager != null");
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList != null && processInfoList.size() > 0) {
                Log.d(TAG, " processInfoList != null");
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Log.d(TAG, " processInfoList != null");
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(getApplicationContext().getPackageName())) {
                                Log.d(TAG, "isAppInForeground = true");
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Downloads and decodes synchronously. Any exception, such as a malformed URL or a network
     * error, is printed and returns null. decodeStream also gives null for data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each of R, G and B becomes 0.33 times the sum of the three channels plus 150, and alpha is
     * kept. A pixel (90, 90, 90) becomes about 239, and results above 255 are clamped.
     */
    private ImageView setBlackAndWhite(ImageView v) {
        //grayscale color matrix with a brightness offset
        float[] mat = new float[]
                {
                        .33f, .33f, .33f, 0, 150,
                        .33f, .33f, .33f, 0, 150,
                        .33f, .33f, .33f, 0, 150,
                        0, 0, 0, 1, 0,
                };

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(mat);
        v.setColorFilter(filter); //set filter to ImageView

        return v;
    }
}
