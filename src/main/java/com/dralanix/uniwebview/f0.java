/*
 * Listener for an i0 view's frame animation. It holds the target position, size and callback id
 * given at construction, so the end handler applies and reports them without reading anything from
 * the animation.
 */
package com.dralanix.uniwebview;

import android.view.animation.Animation;

public final class f0 implements Animation.AnimationListener {
    public final i0 webView;
    public final int originX;
    public final int originY;
    public final int targetWidth;
    public final int targetHeight;
    public final String callbackId;

    public f0(i0 webView, int originX, int originY, int targetWidth, int targetHeight, String callbackId) {
        this.webView = webView;
        this.originX = originX;
        this.originY = originY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.callbackId = callbackId;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    // Clears the running animation, applies the final frame and reports completion.
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Cleared before the event is sent, so the finish message is handled with no animation
        // recorded on the view.
        this.webView.animation = null;
        this.webView.setFrame(this.originX, this.originY, this.targetWidth, this.targetHeight);
        this.webView.messenger.send(this.webView.owner.getName(), l4.AnimateToFinished, this.callbackId);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
