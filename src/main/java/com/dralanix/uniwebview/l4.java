/*
 * Enumerates web view events: page loading, messages, downloads, JavaScript results, animations
 * and transitions, safe browsing, extra windows, snapshots and authentication. Declaration order
 * fixes each constant's ordinal.
 */
package com.dralanix.uniwebview;

public enum l4 {
    PageFinished,
    PageStarted,
    PageErrorReceived,
    PageProgressChanged,
    MessageReceived,
    WebViewDone,
    FileDownloadStarted,
    FileDownloadFinished,
    AddJavaScriptFinished,
    EvalJavaScriptFinished,
    AnimateToFinished,
    ShowTransitionFinished,
    HideTransitionFinished,
    SafeBrowsingFinished,
    MultipleWindowOpened,
    MultipleWindowClosed,
    CaptureSnapshotFinished,
    AuthFinished,
    AuthErrorReceived
}
