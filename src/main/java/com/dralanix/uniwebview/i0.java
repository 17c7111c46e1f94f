package com.dralanix.uniwebview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

// Holds a web view: its frame, its running animation and where its events go.
public final class i0 {
    public final View view;
    public final j0 owner;
    /**
     * Every i0 sends through a j4, which forwards each event to UnityPlayer.UnitySendMessage.
     */
    public final k4 messenger = new j4();
    public Animation animation;

    public i0(View view, j0 owner) {
        this.view = view;
        this.owner = owner;
    }

    // Applies the frame to the view.
    public final void setFrame(int x, int y, int width, int height) {
        // These new params replace the old ones, so any gravity the view had is dropped. The
        // margins take effect only inside a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        this.view.setLayoutParams(params);
    }

    // Animates the view to the frame; f0 applies it and reports when the animation ends.
    public final void animateTo(int x, int y, int width, int height, long duration, String callbackId) {
        // The deltas are from the view's current position. For example, a view at 0,0 sent to
        // 40,80 moves by 40 and 80. The width and height are not animated and go only to f0.
        this.startAnimation(new TranslateAnimation(0, x - this.view.getLeft(), 0, y - this.view.getTop()), duration,
                new f0(this, x, y, width, height, callbackId));
    }

    // Shows or hides the view with a fade; g0 reports when the transition ends.
    public final void transition(boolean show, long duration, String callbackId) {
        // The view is made visible before the fade in both directions, so a hidden view can fade
        // in.
        this.view.setVisibility(View.VISIBLE);
        this.startAnimation(show ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0), duration, new g0(this, show, callbackId));
    }

    private void startAnimation(Animation animation, long duration, Animation.AnimationListener listener) {
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        // The field is set before the start, so it always holds the last animation started. A new
        // call replaces it, as view.startAnimation replaces the view's animation.
        this.animation = animation;
        this.view.startAnimation(animation);
    }
}
