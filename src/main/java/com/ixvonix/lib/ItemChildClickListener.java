package com.ixvonix.lib;

import android.view.View;

/**
 * Told when a child view of a list row is tapped.
 */
public interface ItemChildClickListener {
    void onItemChildClick(QuickItemAdapter<?> adapter, View view, int position);
}
