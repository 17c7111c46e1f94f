package com.dralanix.uniwebview;

import com.unity3d.player.UnityPlayer;

// Sends each web view event to its Unity game object: the event type is the method, the message its argument.
public final class j4 implements k4 {

    @Override
    public final void send(String gameObjectName, l4 eventType, g4 eventArgs) {
        // The arguments are sent as g4's JSON text.
        this.send(gameObjectName, eventType, eventArgs.toString());
    }

    @Override
    public final void send(String gameObjectName, l4 eventType, String message) {
        // The method Unity calls is whatever eventType.name() returns.
        UnityPlayer.UnitySendMessage(gameObjectName, eventType.name(), message);
    }
}
