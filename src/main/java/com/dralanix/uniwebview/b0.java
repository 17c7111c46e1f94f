/*
 * Provides an e4 instance for callers that must pass one, covering all three overloads.
 */
package com.dralanix.uniwebview;

// Callback implementation that ignores every call.
public final class b0 implements e4 {

    @Override
    public final void a(String message) {
    }

    @Override
    public final void a(String url, int progress) {
    }

    /**
     * Result callbacks are dropped too.
     */
    @Override
    public final void a(int resultCode, String id, String data) {
    }
}
