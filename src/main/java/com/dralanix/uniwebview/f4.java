/*
 * Declares an empty final class with no fields or methods.
 */
package com.dralanix.uniwebview;

public final class f4 {
}
