// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here): each message sent to a
// game object is written to android.util.Log under the tag "Unity", where the example and tests read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
