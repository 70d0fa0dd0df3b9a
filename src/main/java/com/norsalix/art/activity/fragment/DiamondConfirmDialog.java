/*
 * Diamond confirmation dialog that shows the price argument; confirm hands off to ClickDispatcher2
 * kind 15 and cancel only closes. newInstance and its Companion and Factory aliases all build the
 * same dialog with the price in its arguments. The listener fields are merged once in
 * onViewCreated, so any of them must be set before the view is created.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher2;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * "Spend N diamonds?" Confirming runs the caller's listener (ClickDispatcher2 kind 15), which
 * spends the diamonds and unlocks. Callers set the listener under several names; the first one
 * set is the one used.
 */
public final class DiamondConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = DEFAULT_FLAG;
    public static final int requestCode = 103;

    public interface Listener {
        void onConfirm();
    }

    @Nullable
    public Listener listener;
    @Nullable
    public Listener confirmListener;
    @Nullable
    public Listener confirmCallback;
    @Nullable
    public Listener callback;

    /**
     * Stores the price under the key "price", which onViewCreated reads back for display.
     */
    public static DiamondConfirmDialog newInstance(int price) {
        DiamondConfirmDialog dialog = new DiamondConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("price", price);
        dialog.setArguments(args);
        return dialog;
    }

    public static final class Companion {
        private Companion() {
        }

        public static DiamondConfirmDialog newInstance(int price) {
            return DiamondConfirmDialog.newInstance(price);
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public static DiamondConfirmDialog newInstance(int price) {
            return DiamondConfirmDialog.newInstance(price);
        }

        public static DiamondConfirmDialog create(int price) {
            return DiamondConfirmDialog.newInstance(price);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_diamond_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Precedence runs listener, then confirmListener, confirmCallback and callback. For
        // example, with only callback set, listener becomes callback; with none set, it stays
        // null.
        if (listener == null) {
            listener = confirmListener != null ? confirmListener : (confirmCallback != null ? confirmCallback : callback);
        }
        // Missing arguments show a price of 0; for newInstance(30) the text reads 30.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_price)).setText(String.valueOf(args != null ? args.getInt("price") : 0));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatcher2(this, 15));
        // Cancel closes without touching any listener, so nothing is spent.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
