/*
 * Callback contract that receives a SwipeMenu to fill in through create.
 */
package com.selririx.android.lib.swipemenu;

public interface SwipeMenuCreator {
	public abstract void create(SwipeMenu menu);
}
