/*
 * Mutable pair of ints that SectionUtils reads as a range from x to y.
 */
package com.selririx.android.lib.utils;

public class Section {
	public int x;
	public int y;
	
	public Section(int x,int y) {
		this.x = x;
		this.y = y;
	}
}
