/*
 * Declares an interface without methods, so implementing it only adds a type.
 */
package com.dralanix.uniwebview;

public interface q0 {

}
