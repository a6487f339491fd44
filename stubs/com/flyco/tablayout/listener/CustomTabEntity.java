// Stand-in for FlycoTabLayout 2.1: one tab of a CommonTabLayout, a title with a selected and an unselected icon.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
