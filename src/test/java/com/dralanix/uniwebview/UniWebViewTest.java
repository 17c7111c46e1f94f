/*
 * Tests place a 100x100 View in the FrameLayout content root of a Robolectric activity and wrap it
 * in i0, which is given a supplier returning "WebView". Each test makes calls, advances the main
 * looper, and checks the view's layout and visibility together with the last line logged under
 * UnityPlayer.TAG. The asserted messages start with the supplied "WebView" and end with the
 * callback id passed in.
 */
package com.dralanix.uniwebview;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UniWebViewTest {
    private Activity activity;
    private View view;
    private i0 webView;

    @Before
    public void showWebView() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        view = new View(activity);
        // Adding the view through FrameLayout.LayoutParams is what lets
        // animateToAppliesTheFrameAndReportsIt cast getLayoutParams() to that type.
        root.addView(view, new FrameLayout.LayoutParams(100, 100));
        webView = new i0(view, () -> "WebView");
    }

    private static String lastUnityMessage() {
        // Advancing 500 ms of main-looper time runs any work posted or delayed up to then before
        // the log is read. The get fails with an exception if nothing has been logged under the
        // tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).get(ShadowLog.getLogsForTag(UnityPlayer.TAG).size() - 1).msg;
    }

    @Test
    public void animateToAppliesTheFrameAndReportsIt() {
        webView.animateTo(10, 20, 300, 200, 250, "cb-1");
        assertEquals("WebView.AnimateToFinished cb-1", lastUnityMessage());
        // Once the report has been logged, the animation field must be cleared. The 10, 20, 300,
        // 200 arguments must end up as left margin, top margin, width and height.
        assertNull(webView.animation);
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(10, frame.leftMargin);
        assertEquals(20, frame.topMargin);
        assertEquals(300, frame.width);
        assertEquals(200, frame.height);
    }

    @Test
    public void hideAndShowTransitionsReportTheirEnd() {
        // Hiding must leave the view INVISIBLE rather than GONE. The test then shows it again with
        // a new callback id.
        webView.transition(false, 200, "cb-2");
        assertEquals("WebView.HideTransitionFinished cb-2", lastUnityMessage());
        assertEquals(View.INVISIBLE, view.getVisibility());

        webView.transition(true, 200, "cb-3");
        assertEquals("WebView.ShowTransitionFinished cb-3", lastUnityMessage());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNull(webView.animation);
    }

    @Test
    public void eventArgumentsReachUnity() {
        webView.messenger.send("WebView", l4.PageFinished, new g4(200, "cb-4", "done"));
        // The three constructor values appear in order as resultCode, id and data in the JSON
        // after the method name.
        assertEquals("WebView.PageFinished {\"resultCode\":200,\"id\":\"cb-4\",\"data\":\"done\"}", lastUnityMessage());
    }

    @Test
    public void progressDialogIgnoresBack() {
        h0 dialog = new h0(activity);
        dialog.show();
        // After a back press the dialog must still be showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
