package com.dralanix.uniwebview;

// Owner of a web view: its name is the name of the Unity game object that hears the web view's events.
public interface j0 {
    String getName();
}
