package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.NewsGuideListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Guide to the news page; "go" logs, tells the listener and closes (ClickDispatcher's default branch).
 */
public final class NewsGuideDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    /** A ClickDispatcher id without a case of its own, which ClickDispatcher treats as this dialog. */
    private static final int CLICK_ID = 29;

    @Nullable
    public NewsGuideListener listener;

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
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatcher(this, CLICK_ID));
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
    }
}
