/*
 * Checks that activateUnityActivity starts com.unity3d.player.UnityPlayerActivity in the app's
 * package, copying the given intent's data and extras.
 */
package by.brivodor.deepLink;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityManagerTest {

    @Test
    public void startsUnityActivityWithTheIntentsDataAndExtras() {
        Application app = RuntimeEnvironment.getApplication();
        UnityActivityManager.activateUnityActivity(app,
                new Intent(Intent.ACTION_VIEW, Uri.parse("brivodor://shop")).putExtra("from", "push"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("by.brivodor.android", started.getComponent().getPackageName());
        assertEquals("com.unity3d.player.UnityPlayerActivity", started.getComponent().getClassName());
        assertEquals("brivodor://shop", started.getDataString());
        assertEquals("push", started.getStringExtra("from"));
        // The exact equality means no flags other than NEW_TASK and CLEAR_TOP are set; NEW_TASK is
        // what lets an Application context start an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }
}
