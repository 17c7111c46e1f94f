package com.dralanix.uniwebview;

import android.view.View;
import android.view.animation.Animation;

public final class g0 implements Animation.AnimationListener {
    public final i0 a;
    public final boolean b;
    public final String c;

    public g0(i0 webView, boolean showTransition, String callbackId) {
        this.a = webView;
        this.b = showTransition;
        this.c = callbackId;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // Clears the running animation and reports the end of a show or hide transition.
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.a.j = null;
        if (this.b) {
            this.a.c_2.a(this.a.n.getName(), l4.ShowTransitionFinished, this.c);
        } else {
            this.a.e.setVisibility(View.INVISIBLE);
            this.a.c_2.a(this.a.n.getName(), l4.HideTransitionFinished, this.c);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
