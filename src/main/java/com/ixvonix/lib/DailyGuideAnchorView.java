package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The daily tab icon of the home screen; the daily guide's arrow points at its centre.
 */
public final class DailyGuideAnchorView extends AppCompatImageView {
    public DailyGuideAnchorView(Context context) {
        super(context);
    }

    public DailyGuideAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
