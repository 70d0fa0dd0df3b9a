package com.ixvonix.lib;

/**
 * The tabs of the home screen. tabName is the name used in the "Tab<name>_onClick" events.
 */
public enum TabInfo {
    LIBRARY("Library"),
    COLORIZE_DAILY("ColorizeDaily"),
    DAILY("Daily"),
    DISCOVER("Discover"),
    EVENT("Event"),
    MY_WORKS("MyWorks");

    public final String tabName;

    TabInfo(String tabName) {
        this.tabName = tabName;
    }
}
