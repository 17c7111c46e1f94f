package com.dralanix.uniwebview;

import android.view.animation.Animation;

public final class f0 implements Animation.AnimationListener {
    public final i0 a;
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final String f;

    public f0(i0 webView, int originX, int originY, int targetWidth, int targetHeight, String callbackId) {
        this.a = webView;
        this.b = originX;
        this.c = originY;
        this.d = targetWidth;
        this.e = targetHeight;
        this.f = callbackId;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // Clears the running animation, applies the final frame and reports completion.
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.a.j = null;
        this.a.a(this.b, this.c, this.d, this.e);
        this.a.c_2.a(this.a.n.getName(), l4.AnimateToFinished, this.f);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
