/*
 * Holds one dialog fragment built on BaseDialogFragment. onCreate runs initDialog, onCreateView
 * inflates the text input layout, and onViewCreated keeps the edit field and wires the confirm
 * button. onSubmit is the way out: it forwards the text to the optional listener and then closes
 * the dialog.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Dialogs that ask the user for a line of text.
 */
public final class TextInputDialogs {
    private TextInputDialogs() {
    }

    /** One text field; submit (ClickDispatcher2 kind 6) hands the text to the listener. */
    public static class InputDialog extends BaseDialogFragment {
        public static final int DEFAULT_FLAG = 0;

        public interface Listener {
            void onSubmit(String text);
        }

        /**
         * Stays null until onViewCreated has run, so it cannot be read before the view exists.
         */
        public EditText editText;
        @Nullable
        public Listener listener;

        /**
         * The dialog is dismissed even when no listener is set. dismissAllowingStateLoss does not
         * throw if the state was already saved.
         */
        public void onSubmit(String text) {
            if (listener != null) {
                listener.onSubmit(text);
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initDialog();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment adds the returned view itself.
            return inflater.inflate(R.layout.dialog_text_input, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            editText = view.findViewById(R.id.et_input);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new ClickDispatcher2(this, 6));
        }
    }
}
