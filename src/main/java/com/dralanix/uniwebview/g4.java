package com.dralanix.uniwebview;

// Arguments of a web view event.
public final class g4 {
}
