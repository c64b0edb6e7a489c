/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrorex.util;

public class OverlayTest {

}
