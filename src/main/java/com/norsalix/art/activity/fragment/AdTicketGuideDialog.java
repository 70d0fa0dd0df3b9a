/*
 * A plain DialogFragment that inflates the ad ticket guide, closes when its got-it text is tapped,
 * and then notifies an optional dismiss listener.
 */
package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Explains ad tickets: each one unlocks a picture without watching an ad.
 */
public final class AdTicketGuideDialog extends DialogFragment {
    @Nullable
    public BaseDialogFragment.DismissListener dismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_ad_ticket_guide, container, false);
        // Unlike plain dismiss, dismissAllowingStateLoss does not throw when the host has already
        // saved its state.
        view.findViewById(R.id.tv_got_it).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // super runs first, so the dialog is torn down before the listener hears of it. This also
        // fires for back presses, not just the got-it tap.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
