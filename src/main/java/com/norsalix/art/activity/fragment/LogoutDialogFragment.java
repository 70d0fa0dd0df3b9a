/*
 * Open class: bindButtons sets the title and message, then routes confirm to ViewClickHandler kind
 * 8 with the activity and this dialog. LogoutCallback keeps the dialog so that, once sign-out
 * reports done, it can reach the activity and write "LOGGED_OUT".
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * "Log out?" Confirm (ViewClickHandler kind 8) signs out; the "from" argument says which screen
 * opened it.
 */
public class LogoutDialogFragment extends SimpleDialog {

    /** Marks the account logged out once sign-out has finished. */
    public static final class LogoutCallback implements UploadManager.SignOutListener {
        public final LogoutDialogFragment dialog;

        public LogoutCallback(LogoutDialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSignedOut() {
            // By the time sign-out finishes the dialog may be detached; with no activity the login
            // state is not written.
            FragmentActivity activity = dialog.getActivity();
            if (activity != null) {
                UploadManager.setLoginState(activity, "LOGGED_OUT");
            }
        }
    }

    public String getSource() {
        Bundle args = getArguments();
        // No arguments or no "from" key both give "", so callers never receive null.
        return args != null ? args.getString("from", "") : "";
    }

    @Override
    protected void bindButtons(@NonNull View view, @NonNull View confirm, @NonNull View cancel) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dialog_log_out_title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.dialog_log_out_message);
        confirm.setOnClickListener(new ViewClickHandler(8, requireActivity(), this));
    }
}
