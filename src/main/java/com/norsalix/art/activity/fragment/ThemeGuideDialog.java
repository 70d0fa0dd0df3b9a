/*
 * Sets up the theme guide on the shared simple dialog. newInstance stores the theme key in the
 * arguments. bindButtons hides confirm and gives cancel a ViewClickHandler carrying that key.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ViewClickHandler;

/**
 * Guide shown on a theme's first visit; cancel (ViewClickHandler kind 6) logs the theme and
 * closes.
 */
public final class ThemeGuideDialog extends SimpleDialog {

    public static ThemeGuideDialog newInstance(String themeKey) {
        ThemeGuideDialog dialog = new ThemeGuideDialog();
        Bundle args = new Bundle();
        args.putString("theme_key", themeKey);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        Bundle args = getArguments();
        // Missing arguments or key become an empty string, so the handler always gets a non-null
        // key.
        String themeKey = args != null ? args.getString("theme_key", "") : "";
        confirm.setVisibility(View.GONE);
        // This replaces the plain dismiss listener SimpleDialog put on cancel.
        cancel.setOnClickListener(new ViewClickHandler(6, this, themeKey));
    }
}
