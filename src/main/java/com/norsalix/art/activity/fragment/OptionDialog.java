package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.BundleUtils;
import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Options for a picture; every choice is reported as "OptionDialog_onClick" with its name. Cancel
 * is ClickDispatcher kind 24.
 */
public final class OptionDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public void reportAction(String action) {
        Analytics.logEvent(BundleUtils.of("btn", action), "OptionDialog_onClick");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatcher(this, 24));
    }
}
