/*
 * Confirmation dialog for an Easter redeem that shows a count taken from its arguments, with a
 * close icon and a confirm button. onCreateView inflates the layout and styles the dialog window's
 * background when a window exists. onViewCreated then binds the three views, writes the count, and
 * hands both clicks to shared click listeners built with this dialog. The listener field holds a
 * confirmation callback for an outside owner to set.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.SharedClickListener;
import com.ixvonix.lib.SharedViewClickListener;
import com.ixvonix.lib.WindowStyler;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EasterRedeemDialog extends BaseDialogFragment {
    public AppCompatImageView ivClose;
    public AppCompatTextView tvCount;
    public ConstraintLayout clButton;

    @Nullable
    public RedeemConfirmListener listener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog comes from BaseDialogFragment and runs once, right after the base onCreate.
        this.initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(inflater, "inflater");
        Bundle arguments = this.getArguments();
        String from = arguments != null ? arguments.getString("from") : null;
        if (from != null && from.hashCode() == -1310300822 && from.equals("easter")) {
        }

        View view = inflater.inflate(R.layout.dialog_easter_redeem_confirm, container, false);
        // The dialog and its window may not exist yet, so the background styling is skipped when
        // either one is null.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowStyler.applyBackground(0, window, 1);
            }
        }

        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        NullChecks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View found = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) found;
        found = view.findViewById(R.id.tv_count);
        NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.tv_count)");
        this.tvCount = (AppCompatTextView) found;
        found = view.findViewById(R.id.cl_button);
        NullChecks.checkExpressionNotNull(found, "view.findViewById(R.id.cl_button)");
        this.clButton = (ConstraintLayout) found;
        Bundle arguments = this.getArguments();
        // Bundle.getInt returns 0 for a missing key, so a dialog without arguments or without
        // "count" shows 0.
        int count = arguments != null ? arguments.getInt("count") : 0;

        AppCompatTextView countView = this.tvCount;
        if (countView == null) {
            NullChecks.throwUninitialized("tvCount");
        }

        // The count is shown as its plain decimal text, so 12 shows as "12".
        countView.setText(String.valueOf(count));
        AppCompatImageView closeView = this.ivClose;
        if (closeView == null) {
            NullChecks.throwUninitialized("ivClose");
        }

        // The close tap and the confirm tap each go to a shared listener given this dialog and a
        // fixed number.
        closeView.setOnClickListener(new SharedClickListener(this, 28));
        ConstraintLayout button = this.clButton;
        if (button == null) {
            NullChecks.throwUninitialized("clButton");
        }

        button.setOnClickListener(new SharedViewClickListener(this, 4));
    }

    /**
     * Callback an owner can set to be told when the redeem is confirmed.
     */
    public interface RedeemConfirmListener {
        void onConfirm();
    }
}
