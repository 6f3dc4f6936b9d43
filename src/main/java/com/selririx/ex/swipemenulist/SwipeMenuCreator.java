package com.selririx.ex.swipemenulist;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
