/*
 * Declares an empty class with no fields or methods.
 */
package com.selririx.android.lib.swipemenu;

public class SwipeMenu {
}
