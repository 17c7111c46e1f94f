package com.dralanix.uniwebview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

// Holds a web view: its frame, its running animation and where its events go.
public final class i0 {
    public final View e;
    public final j0 n;
    public final k4 c_2 = new j4();
    public Animation j;

    public i0(View view, j0 owner) {
        this.e = view;
        this.n = owner;
    }

    // Applies the frame to the view.
    public final void a(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        this.e.setLayoutParams(params);
    }

    // Animates the view to the frame; f0 applies it and reports when the animation ends.
    public final void a(int x, int y, int width, int height, long duration, String callbackId) {
        this.a(new TranslateAnimation(0, x - this.e.getLeft(), 0, y - this.e.getTop()), duration,
                new f0(this, x, y, width, height, callbackId));
    }

    // Shows or hides the view with a fade; g0 reports when the transition ends.
    public final void a(boolean show, long duration, String callbackId) {
        this.e.setVisibility(View.VISIBLE);
        this.a(show ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0), duration, new g0(this, show, callbackId));
    }

    private void a(Animation animation, long duration, Animation.AnimationListener listener) {
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        this.j = animation;
        this.e.startAnimation(animation);
    }
}
