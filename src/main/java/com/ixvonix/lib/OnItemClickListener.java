package com.ixvonix.lib;

import android.view.View;

/**
 * Told which row of an ItemAdapter was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(ItemAdapter adapter, View view, int position);
}
