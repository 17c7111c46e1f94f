/*
 * Checks IconsManager.enableIcon on two sets of launcher aliases, one per prefix, each with one
 * alias for every name in NAMES. The chosen alias is enabled at once, and the others are disabled
 * only when the main looper runs a task 300 ms later, so tests idle the looper before the final
 * check. An empty or unknown name falls back to main_icon.
 */
package by.brivodor.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconsManagerTest {
    private static final String[] NAMES = {"main_icon", "autumn", "birthday", "ny", "spring", "val_day"};
    private final Context context = RuntimeEnvironment.getApplication();
    private final PackageManager packageManager = context.getPackageManager();

    private int state(String component) {
        return packageManager.getComponentEnabledSetting(new ComponentName(context, component));
    }

    /**
     * Requires exactly the kept alias to be ENABLED and the rest DISABLED, not DEFAULT;
     * DeepLinkActivity must also stay enabled through the switch.
     */
    private void assertOnlyEnabled(String prefix, String kept) {
        for (String name : NAMES) {
            assertEquals(prefix + name, name.equals(kept) ? COMPONENT_ENABLED_STATE_ENABLED : COMPONENT_ENABLED_STATE_DISABLED,
                    state(prefix + name));
        }
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("by.brivodor.deepLink.DeepLinkActivity"));
    }

    @Test
    public void enablesTheAliasAndDisablesTheOthers300msLater() {
        IconsManager.enableIcon(context, "ny", false);
        assertEquals(COMPONENT_ENABLED_STATE_ENABLED, state("com.google.firebase.gms.ny"));
        // Before the looper runs, the other aliases are still in the DEFAULT state.
        assertEquals(COMPONENT_ENABLED_STATE_DEFAULT, state("com.google.firebase.gms.main_icon"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertOnlyEnabled("com.google.firebase.gms.", "ny");
        // With false, only the gms aliases are changed; the hms set stays at DEFAULT.
        assertEquals(COMPONENT_ENABLED_STATE_DEFAULT, state("com.unity3d.player.hms.main_icon"));
    }

    @Test
    public void emptyOrUnknownNameFallsBackToMainIcon() {
        // An empty name with true enables the hms main_icon; the unknown "halloween" with false
        // enables the gms one.
        IconsManager.enableIcon(context, "", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertOnlyEnabled("com.unity3d.player.hms.", "main_icon");

        IconsManager.enableIcon(context, "halloween", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertOnlyEnabled("com.google.firebase.gms.", "main_icon");
    }
}
