/*
 * Holds five static, mutable flags: c and e start true, the rest false.
 */
package com.dralanix.uniwebview;

public abstract class t {
    public static boolean a;
    public static boolean b;
    public static boolean c = true;
    public static boolean d;
    public static boolean e = true;
}
