// Stand-in for Firebase's Unity layer (its AAR is not served): the Unity activity that messaging starts.
package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
