package com.ixvonix.lib;

import android.view.View;

/**
 * A clickable element that handles its own click (ClickDispatcher2 kind 1).
 */
public abstract class ClickTarget {
    public abstract void onClick(View view);

    public static void handleClick(ClickTarget target, View view) {
        target.onClick(view);
    }
}
