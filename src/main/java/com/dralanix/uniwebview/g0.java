/*
 * Listener for a view's show or hide transition. The showTransition flag, fixed at construction,
 * decides which finished event goes through the messenger and whether the view is hidden first.
 */
package com.dralanix.uniwebview;

import android.view.View;
import android.view.animation.Animation;

public final class g0 implements Animation.AnimationListener {
    public final i0 webView;
    public final boolean showTransition;
    public final String callbackId;

    public g0(i0 webView, boolean showTransition, String callbackId) {
        this.webView = webView;
        this.showTransition = showTransition;
        this.callbackId = callbackId;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // Clears the running animation and reports the end of a show or hide transition.
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.webView.animation = null;
        if (this.showTransition) {
            this.webView.messenger.send(this.webView.owner.getName(), l4.ShowTransitionFinished, this.callbackId);
        } else {
            // INVISIBLE hides the view but keeps its layout space, and it is set before the
            // hide-finished event is sent.
            this.webView.view.setVisibility(View.INVISIBLE);
            this.webView.messenger.send(this.webView.owner.getName(), l4.HideTransitionFinished, this.callbackId);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
