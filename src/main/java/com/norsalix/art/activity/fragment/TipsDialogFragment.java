/*
 * Sets up the shared simple dialog as a one-button tip: confirm goes to the click dispatcher and
 * cancel is hidden.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ClickDispatcher;

/**
 * A tip with one button that closes it (ClickDispatcher kind 14).
 */
public final class TipsDialogFragment extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher(this, 14));
        // Hidden, so the dismiss listener that SimpleDialog puts on cancel cannot be reached.
        cancel.setVisibility(View.GONE);
    }
}
