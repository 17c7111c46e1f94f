/*
 * Callback contract whose three overloads of a differ only in their parameter lists.
 */
package com.dralanix.uniwebview;

public interface e4 {
    void a(int resultCode, String id, String data);

    void a(String message);

    void a(String url, int progress);
}
