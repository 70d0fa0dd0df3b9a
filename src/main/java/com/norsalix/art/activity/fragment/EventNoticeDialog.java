package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher2;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Notice of a new event; shown once at a time (isShowing), closed by its button (ClickDispatcher2 kind 20).
 */
public final class EventNoticeDialog extends BaseDialogFragment {
    public static final String TAG = "EventNoticeDialog";
    /** True from creation until the close button; callers skip showing a second one. */
    public static boolean isShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        isShowing = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatcher2(this, 20));
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
    }
}
