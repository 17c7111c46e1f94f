/*
 * Checks how DeepLinkActivity keeps links: a brivodor link is stored, handed out once and then
 * read as empty, and any other link is passed to MessageForwardingService, seen in the log under
 * its TAG. The link lives in static state, so @Before clears it to keep tests from seeing each
 * other's link.
 */
package by.brivodor.deepLink;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.google.firebase.messaging.MessageForwardingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    private static final String LINK = "brivodor://event/spring?id=7";

    @Before
    public void reset() {
        DeepLinkActivity.ResetDeepLink();
    }

    @Test
    public void keepsBrivodorLinkAndGivesItOnce() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // The manifest's intent filter must resolve the scheme to DeepLinkActivity in the
        // by.brivodor.android package.
        ActivityInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals("by.brivodor.android", resolved.packageName);
        assertEquals(DeepLinkActivity.class.getName(), resolved.name);

        Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
        assertEquals(LINK, DeepLinkActivity.GetActionAndComponent());
        // The first read consumes the link, so the second gives an empty string.
        assertEquals("", DeepLinkActivity.GetActionAndComponent());
        // A brivodor link is kept and is not forwarded.
        assertTrue(ShadowLog.getLogsForTag(MessageForwardingService.TAG).isEmpty());
    }

    @Test
    public void newLinkAfterResetIsGivenAgain() {
        ActivityController<DeepLinkActivity> activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        // Clearing while the activity is still alive leaves nothing to read until a new intent
        // arrives.
        DeepLinkActivity.ResetDeepLink();
        assertEquals("", DeepLinkActivity.GetActionAndComponent());

        // newIntent stores the new link just as the launch intent did.
        activity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("brivodor://shop")));
        assertEquals("brivodor://shop", DeepLinkActivity.GetActionAndComponent());
    }

    @Test
    public void otherIntentsGoToMessageForwardingService() {
        Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://brivodor.by/x"))).setup();
        assertEquals("", DeepLinkActivity.GetActionAndComponent());
        // An https link is not stored, and the forwarding service logs an entry that begins with
        // enqueueWork and the link.
        assertTrue(ShadowLog.getLogsForTag(MessageForwardingService.TAG).get(0).msg.startsWith("enqueueWork https://brivodor.by/x#"));
    }
}
