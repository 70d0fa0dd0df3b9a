package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher2;

/**
 * Notice of a new event; shown once at a time (isShowing), closed by its button (ClickDispatcher2 kind 20).
 */
public final class EventNoticeDialog extends SimpleDialog {
    public static final String TAG = "EventNoticeDialog";
    /** True from creation until the close button; callers skip showing a second one. */
    public static boolean isShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
    }

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher2(this, 20));
        cancel.setVisibility(View.GONE);
    }
}
