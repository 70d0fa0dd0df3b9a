package com.norsalix.art.activity.fragment;

import android.content.DialogInterface;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.Analytics;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Base of the app's dialogs: the common dialog style and a listener told when the dialog goes
 * away (the popup queue advances on it).
 */
public class BaseDialogFragment extends DialogFragment {

    public interface DismissListener {
        void onDismiss();
    }

    @Nullable
    public DismissListener dismissListener;

    /**
     * Called from onCreate. A dialog that has not chosen a style by then gets the app's
     * transparent, title-less one.
     */
    public void initDialog() {
        if (getTheme() == 0) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme);
        }
    }

    /** Dim behind the window, applied in onStart; negative leaves the theme's own dim. */
    private float dimAmount = -1f;

    /**
     * Dims what lies behind the dialog by Android's standard dialog amount (0.6); the window does
     * not exist yet in onCreate, so it is applied in onStart.
     */
    public void setDimAmount() {
        dimAmount = 0.6f;
    }

    /** Logs that the dialog was created, as "<dialog class>_onCreate". */
    public void logEvent() {
        Analytics.logEvent(getClass().getSimpleName() + "_onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null && dimAmount >= 0f) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
