/*
 * A text view forced to the plain sans-serif typeface, with each constructor ending in the
 * three-argument one.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text in Roboto regular (the platform's sans-serif).
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(final Context context) {
        this(context, null);
    }

    public RobotoTextView(final Context context, final AttributeSet attrs) {
        // Using textViewStyle as the default attribute keeps the theme's usual text view styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RobotoTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so XML fontFamily or textStyle settings are replaced.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
