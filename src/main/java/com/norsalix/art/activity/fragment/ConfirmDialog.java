package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.OnConfirmListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * A yes/no question; confirm tells the listener and closes (ClickDispatcher kind 15).
 */
public final class ConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_FLAG = 0;

    /** Told when the user confirms. */
    public interface Listener extends OnConfirmListener {
    }

    /** Callback form used by the sign-out confirmation. */
    public interface Callback {
        void onConfirmed();
    }

    @Nullable
    public Listener listener;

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
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatcher(this, 15));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
