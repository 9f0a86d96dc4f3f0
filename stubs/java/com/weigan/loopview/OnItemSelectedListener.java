/* Stand-in for LoopView (com.weigan:loopview, a wheel picker that no registry serves): see README. */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
