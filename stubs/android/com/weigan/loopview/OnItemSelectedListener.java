// Stand-in for LoopView (not served by any registry): only the members this app calls.
package com.weigan.loopview;

/**
 * Called when the wheel comes to rest on another item.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
