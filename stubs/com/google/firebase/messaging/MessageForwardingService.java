// Stand-in for Firebase's Unity layer (its AAR is not served): the service that hands intents on to
// Firebase's Unity code. Here it writes each intent to android.util.Log under its own tag.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessageForwardingService {
    public static final String TAG = "MessageForwardingService";

    public static void enqueueWork(Context context, Intent intent) {
        Log.i(TAG, "enqueueWork " + intent.toUri(0));
    }
}
