package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the bottom of the daily list by the navigation bar, so its last pictures are not hidden
 * behind it.
 */
public final class TaskListViewDelegate implements OnApplyWindowInsetsListener {
    private int basePadding = -1;

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
        if (basePadding < 0) {
            basePadding = v.getPaddingBottom();
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), basePadding + bars.bottom);
        return insets;
    }
}
