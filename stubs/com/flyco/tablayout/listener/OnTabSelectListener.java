// Stand-in for FlycoTabLayout 2.1: told when the user picks another tab or taps the current one again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
