/*
 * A text view that puts the platform's sans-serif-black typeface in place when it is built.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text in Roboto Black, the heaviest Roboto weight.
 */
public class RobotoBlackTextView extends AppCompatTextView {

    public RobotoBlackTextView(@NotNull Context context) {
        this(context, null);
    }

    public RobotoBlackTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so it replaces any typeface that XML attributes or a style set.
        setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
    }
}
