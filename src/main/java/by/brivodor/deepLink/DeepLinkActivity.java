package by.brivodor.deepLink;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.messaging.MessageForwardingService;

/**
 * Deep-link state is static, so it outlives this instance and is shared by every instance of the
 * activity.
 */
public class DeepLinkActivity extends MessagingUnityPlayerActivity {

    private static final String TAG = "DeepLink";
    private static boolean deepLinkConsumed = false;
    private static String URIDeepLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        
        // Проверяем deep link при создании Activity
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // Replaces the stored intent so that later getIntent() calls return this intent, not the
        // one that launched the activity.
        setIntent(intent);
        
        // Проверяем deep link при получении нового intent
        handleIntent(intent);
    }
    
    /**
     * Обрабатывает входящий intent на предмет deep link
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            // Only the "brivodor" scheme is stored. A null scheme or missing data falls through to
            // Firebase forwarding.
            if ("brivodor".equals(scheme)) {
                Log.d(TAG, "Received URI: " + data.toString() + " (scheme: " + scheme + ")");
                // Locks the same monitor as the static synchronized methods, so storing a link
                // cannot interleave with reading or resetting it.
                synchronized (DeepLinkActivity.class) {
                    URIDeepLink = data.toString();
                    // Сбрасываем флаг, чтобы Unity мог забрать intent-а
                    deepLinkConsumed = false;
                }
                Log.d(TAG, "Deep link stored: " + URIDeepLink);
                // Deep-link intents are never forwarded to MessageForwardingService.
                return;
            }
        }

        // остальные intent-ы передаем в джава слой фаербейза
        MessageForwardingService.enqueueWork(this, intent);
    }

    /**
     * Возвращает строку с deep link
     * 
     * @return deep link uri поле URIDeepLink или "" если deep link нет, или он уже был получен.
     */
    public static synchronized String GetActionAndComponent() {
        // Если deep link уже был получен, возвращаем пустую строку
        if (deepLinkConsumed) {
            Log.d(TAG, "GetActionAndComponent: already consumed, returning empty");
            return "";
        }

        // Возвращаем deep link и помечаем как consumed
        Log.d(TAG, "GetActionAndComponent called, returning: " + URIDeepLink);
        // Each stored link is handed out once. Later calls return "" until handleIntent stores a
        // new link.
        String result = URIDeepLink;
        URIDeepLink = "";
        deepLinkConsumed = true;
        return result;
    }
    
    /**
     * Сбрасывает состояние deep link
     */
    public static synchronized void ResetDeepLink() {
        // The next GetActionAndComponent call returns "" unless a new link arrives first.
        URIDeepLink = "";
        deepLinkConsumed = false;
        Log.d(TAG, "Deep link reset");
    }
}
