/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): see README.
 */
package com.baoyz.swipemenulistview;

/** Fills the menu of an item when it is opened. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
