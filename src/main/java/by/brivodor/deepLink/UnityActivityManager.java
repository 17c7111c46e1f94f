/*
 * Starts the Unity player activity from any context. It forwards a copy of the caller's intent,
 * keeping its data and extras, so the caller's own object is never modified. The target is always
 * the fixed Unity component, whatever action the intent carries.
 */
package by.brivodor.deepLink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UnityActivityManager {

    private static final String PREFS_KEY_IS_RESTARTING = "is_restarting";
    private static final String PREFS_NAME = "deeplink_prefs";
    private static final String TAG = "UnityActivityManager";
    private static final String UNITY_PACKAGE_NAME   = "by.brivodor.android";
    private static final String UNITY_ACTIVITY_CLASS = "com.unity3d.player.UnityPlayerActivity";

    public static void activateUnityActivity(Context context, Intent intent) {
        Log.d(TAG, "Starting Unity activity");
        intent = new Intent(intent);
        ComponentName componentName = new ComponentName(UNITY_PACKAGE_NAME, UNITY_ACTIVITY_CLASS);
        intent.setComponent(componentName);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP reuses a running instance by
        // finishing activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        Log.d(TAG, "After startActivity");
    }
}
