/*
 * Declares an empty class in the chat package with no members.
 */
package com.selririx.hx;

public class HXConst {
}
