/*
 * Declares a callback that fills a SwipeMenu with its items.
 */
package com.selririx.ex.swipemenulist;

import com.selririx.android.lib.swipemenu.SwipeMenu;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
