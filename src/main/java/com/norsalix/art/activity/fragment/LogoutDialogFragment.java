package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.UploadManager;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * "Log out?" Confirm (ViewClickHandler kind 8) signs out; the "from" argument says which screen
 * opened it.
 */
public final class LogoutDialogFragment extends BaseDialogFragment {

    /** Marks the account logged out once sign-out has finished. */
    public static final class LogoutCallback implements UploadManager.SignOutListener {
        public final LogoutDialogFragment dialog;

        public LogoutCallback(LogoutDialogFragment dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSignedOut() {
            FragmentActivity activity = dialog.getActivity();
            if (activity != null) {
                UploadManager.setLoginState(activity, "LOGGED_OUT");
            }
        }
    }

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
        view.findViewById(R.id.tv_confirm).setOnClickListener(new ViewClickHandler(8, requireActivity(), this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
