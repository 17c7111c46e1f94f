/*
 * Delivers l4 events to a named target, with g4 arguments or a string message.
 */
package com.dralanix.uniwebview;

public interface k4 {
    void send(String gameObjectName, l4 eventType, g4 eventArgs);

    void send(String gameObjectName, l4 eventType, String message);
}
