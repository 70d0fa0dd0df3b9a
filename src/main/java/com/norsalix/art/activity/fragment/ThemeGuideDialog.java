package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Guide shown on a theme's first visit; cancel (ViewClickHandler kind 6) logs the theme and
 * closes.
 */
public final class ThemeGuideDialog extends BaseDialogFragment {

    public static ThemeGuideDialog newInstance(String themeKey) {
        ThemeGuideDialog dialog = new ThemeGuideDialog();
        Bundle args = new Bundle();
        args.putString("theme_key", themeKey);
        dialog.setArguments(args);
        return dialog;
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
        Bundle args = getArguments();
        String themeKey = args != null ? args.getString("theme_key", "") : "";
        view.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewClickHandler(6, this, themeKey));
    }
}
