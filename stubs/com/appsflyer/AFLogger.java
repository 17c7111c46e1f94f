// Stand-in for the AppsFlyer SDK (an ad-attribution service; no served package has this API): its logger, writing to android.util.Log.
package com.appsflyer;

import android.util.Log;

import com.appsflyer.sdk_base.logger.LogTag;

public class AFLogger {
    public enum LogLevel {
        NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE
    }

    public static void d(LogTag tag, String message) {
        Log.d(tag.name(), message);
    }

    // The flags say where else the SDK reports the error; the stand-in only logs it.
    public static void e(LogTag tag, String message, Throwable error, boolean... flags) {
        Log.e(tag.name(), message, error);
    }
}
