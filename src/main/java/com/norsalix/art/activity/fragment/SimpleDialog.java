package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The dialogs on dialog_simple (a message, cancel and confirm) in the app's dialog style. Cancel
 * closes the dialog; each dialog binds its own buttons in bindButtons (the click dispatcher kind
 * it answers to, or a button hidden).
 */
public abstract class SimpleDialog extends BaseDialogFragment {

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
        View cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        bindButtons(view, view.findViewById(R.id.tv_confirm), cancel);
    }

    protected abstract void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel);
}
