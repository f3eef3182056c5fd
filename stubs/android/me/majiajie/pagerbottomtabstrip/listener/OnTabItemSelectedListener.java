/*
 * Stand-in for the PagerBottomTabStrip library, which no registry here serves: the listener of the
 * bottom tab bar.
 */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    /**
     * A tap on an item other than the selected one, which it now is.
     */
    void onSelected(int index, int old);

    /**
     * A tap on the item that is already selected.
     */
    void onRepeat(int index);
}
