/*
 * First-time guide dialog with no frame on a transparent theme. Its arrow is shifted by the
 * marginStart argument, and its go button notifies callback, then listener, and then closes.
 * Subclasses replace the button wiring through bindGoButton and keep the layout and arrow
 * placement.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.DialogActionListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * First-time guide to the daily tab. Its arrow sits at the "marginStart" argument, the x of the
 * daily tab; the button tells callback and listener (the home switches to the daily tab).
 */
public class DailyGuideDialogFragment extends BaseDialogFragment {
    public static final int DIALOG_STYLE = STYLE_NO_FRAME;

    @Nullable
    public DialogActionListener callback;
    @Nullable
    public DialogActionListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built; STYLE_NO_FRAME with the
        // transparent theme shows the layout without the default dialog frame.
        setStyle(DIALOG_STYLE, R.style.TransparentTheme);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_daily_guide, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        View arrow = view.findViewById(R.id.iv_arrow);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // Without arguments the arrow stays at margin 0; the cast above requires the arrow's
        // parent to be a LinearLayout.
        params.setMarginStart(args != null ? args.getInt("marginStart") : 0);
        arrow.setLayoutParams(params);
        bindGoButton(view.findViewById(R.id.tv_go));
    }

    protected void bindGoButton(View button) {
        // Either listener may be null and is then skipped; callback always runs before listener.
        button.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAction();
            }
            if (listener != null) {
                listener.onAction();
            }
            dismissAllowingStateLoss();
        });
    }
}
