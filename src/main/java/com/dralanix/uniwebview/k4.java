package com.dralanix.uniwebview;

public interface k4 {
    void a(String gameObjectName, l4 eventType, g4 eventArgs);

    void a(String gameObjectName, l4 eventType, String message);
}
