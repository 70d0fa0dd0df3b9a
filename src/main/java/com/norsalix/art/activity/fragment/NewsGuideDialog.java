package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.NewsGuideListener;

/**
 * Guide to the news page; "go" logs, tells the listener and closes (ClickDispatcher's default branch).
 */
public final class NewsGuideDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    /** A ClickDispatcher id without a case of its own, which ClickDispatcher treats as this dialog. */
    private static final int CLICK_ID = 29;

    @Nullable
    public NewsGuideListener listener;

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setOnClickListener(new ClickDispatcher(this, CLICK_ID));
        cancel.setVisibility(View.GONE);
    }
}
