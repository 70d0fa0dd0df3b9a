package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.ClickDispatcher;

/**
 * Logout notice whose close button is ClickDispatcher kind 27; the "from" argument says which
 * screen opened it.
 */
public final class LogoutDialog extends LogoutDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setVisibility(View.GONE);
        cancel.setOnClickListener(new ClickDispatcher(this, 27));
    }
}
