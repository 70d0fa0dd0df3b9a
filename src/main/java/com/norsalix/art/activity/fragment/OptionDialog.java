package com.norsalix.art.activity.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickDispatcher;

/**
 * Options for a picture; every choice is reported as "OptionDialog_onClick" with its name. Cancel
 * is ClickDispatcher kind 24.
 */
public final class OptionDialog extends SimpleDialog {
    public static final int DEFAULT_VALUE = 0;

    public void reportAction(String action) {
        Analytics.logEvent(BundleUtils.of("btn", action), "OptionDialog_onClick");
    }

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        confirm.setVisibility(View.GONE);
        cancel.setOnClickListener(new ClickDispatcher(this, 24));
    }
}
