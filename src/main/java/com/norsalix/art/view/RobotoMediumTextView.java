/*
 * A text view fixed to the sans-serif-medium typeface, with each constructor ending in the
 * three-argument one.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in Roboto medium (the platform's sans-serif-medium).
 */
public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(final Context context) {
        this(context, null);
    }

    public RobotoMediumTextView(final Context context, final AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view styling for the view.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RobotoMediumTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it overrides any typeface from XML or style.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
