package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Logout notice whose close button is ClickDispatcher kind 27; the "from" argument says which
 * screen opened it.
 */
public final class LogoutDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public String getSource() {
        Bundle args = getArguments();
        return args != null ? args.getString("from", "") : "";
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
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatcher(this, 27));
    }
}
