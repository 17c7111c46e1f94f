/*
 * Switches the launcher icon by toggling activity-alias components named by a store prefix (GMS or
 * HMS) plus one of ALIAS_NAMES. enableIcon and enableMainIcon first enable the wanted alias. About
 * 300 ms later, on the main thread, disableAllExcept turns off every other alias under the same
 * prefix and re-enables the DeepLinkActivity component. Empty, unknown or failing requests fall
 * back to main_icon.
 */
package by.brivodor.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IconsManager {
    private static final String TAG = "IconsManager";
    private static final String MAIN_ACTIVITY = "by.brivodor.deepLink.DeepLinkActivity";

    private static final String ALIAS_GMS = "com.google.firebase.gms.";
    private static final String ALIAS_HMS = "com.unity3d.player.hms.";

    /**
     * containsAlias compares against these names exactly and case-sensitively, so "NY" is rejected
     * and leads to main_icon.
     */
    private static final String[] ALIAS_NAMES = {
            "main_icon",
            "autumn",
            "birthday",
            "ny",
            "spring",
            "val_day"
    };

    public static void enableIcon(Context context, String iconName, boolean isHMS) {
        Log.d(TAG, "enableIcon: starting with iconName=" + iconName + ", isHMS=" + isHMS);

        if (iconName == null || iconName.isEmpty()) {
            Log.d(TAG, "enableIcon: empty icon name, switching to main icon");
            enableMainIcon(context, isHMS);
            return;
        }

        if (!containsAlias(iconName)) {
            Log.w(TAG, "enableIcon: unknown alias " + iconName);
            enableMainIcon(context, isHMS);
            return;
        }

        // Example: iconName "ny" with isHMS=false gives com.google.firebase.gms.ny.
        String prefix = isHMS ? ALIAS_HMS : ALIAS_GMS;
        String targetAlias = prefix + iconName;

        Log.d(TAG, "enableIcon: targetAlias=" + targetAlias);

        try {
            // Because the new alias is enabled before the others are disabled, it is already on
            // when the old one goes off.
            changeComponentState(context, targetAlias, true);
            Log.d(TAG, "enableIcon: enabled " + targetAlias);

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                disableAllExcept(context, targetAlias, prefix);
            }, 300);

        } catch (Exception e) {
            Log.e(TAG, "enableIcon: failed to change icon", e);
            // Reached when changeComponentState rethrows, so a rejected alias ends with main_icon
            // requested instead.
            enableMainIcon(context, isHMS);
        }
    }

    public static void enableMainIcon(Context context, boolean isHMS) {
        String prefix = isHMS ? ALIAS_HMS : ALIAS_GMS;
        String mainAlias = prefix + "main_icon";

        Log.d(TAG, "enableMainIcon: restoring main icon " + mainAlias);

        try {
            changeComponentState(context, mainAlias, true);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                disableAllExcept(context, mainAlias, prefix);
            }, 300);
        } catch (Exception e) {
            Log.e(TAG, "enableMainIcon: failed to restore main icon", e);
        }
    }

    /**
     * Touches only aliases under the given prefix; the other store's aliases keep their state. If
     * one change throws, the loop stops, the later aliases keep their state and MAIN_ACTIVITY is
     * not re-enabled; the error is only logged.
     */
    private static void disableAllExcept(Context context, String keepAlias, String prefix) {
        try {
            for (String alias : ALIAS_NAMES) {
                String fullAlias = prefix + alias;
                if (!fullAlias.equals(keepAlias)) {
                    changeComponentState(context, fullAlias, false);
                    Log.d(TAG, "disableAllExcept: disabled " + fullAlias);
                }
            }

            changeComponentState(context, MAIN_ACTIVITY, true);

            Log.d(TAG, "disableAllExcept: completed, kept " + keepAlias);
        } catch (Exception e) {
            Log.e(TAG, "disableAllExcept: failed", e);
        }
    }

    private static void changeComponentState(Context context, String alias, boolean enable) {
        try {
            PackageManager pm = context.getPackageManager();
            // Resolved in this app's package, so each name must match a component in the manifest;
            // setComponentEnabledSetting throws for an unknown one.
            ComponentName component = new ComponentName(context, alias);
            int newState = enable
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            pm.setComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP);
            Log.d(TAG, "changeComponentState: " + alias + " -> " + (enable ? "ENABLED" : "DISABLED") + " (app will be killed)");
        } catch (Exception e) {
            Log.e(TAG, "Failed to change component state: " + alias, e);
            // Rethrown so that enableIcon can fall back and disableAllExcept stops its loop.
            throw e;
        }
    }

    private static boolean containsAlias(String name) {
        for (String alias : ALIAS_NAMES) {
            if (alias.equals(name)) return true;
        }
        return false;
    }
}
