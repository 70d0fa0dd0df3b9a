/*
 * Exit confirmation for a picture in progress. The percent argument is shown as text and an
 * optional preview file is loaded with Glide. The exit button goes through ClickDispatcher2 kind
 * 17, and the continue button only closes. Both listener and previewPath are read as fields, so
 * they must be set before the view is created.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickDispatcher2;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import java.io.File;
import java.util.Locale;

/**
 * Asked when leaving a picture in progress: shows how far it got. "Exit" (ClickDispatcher2
 * kind 17) tells the listener, which saves and leaves; "keep painting" just closes.
 */
public final class ExitDetailDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public interface ExitDetailListener {
        /** Save the picture and leave. */
        void onConfirm();

        /** The exit button; leaving means saving first. */
        default void onExit() {
            // Implementations that define only onConfirm get exit handled as save-and-leave.
            onConfirm();
        }
    }

    @Nullable
    public ExitDetailListener listener;
    /** Preview file of the picture, shown when set. */
    @Nullable
    public String previewPath;

    /**
     * The percent is stored in the arguments, so it survives the dialog being recreated, unlike
     * the listener and previewPath fields.
     */
    public static ExitDetailDialogFragment newInstance(int percent) {
        ExitDetailDialogFragment dialog = new ExitDetailDialogFragment();
        Bundle args = new Bundle();
        args.putInt("percent", percent);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_exit_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the text reads 0%; Locale.ROOT keeps ASCII digits, so 42 gives 42%.
        int percent = args != null ? args.getInt("percent") : 0;
        ((TextView) view.findViewById(R.id.tv_progress)).setText(String.format(Locale.ROOT, "%d%%", percent));
        // With no preview path, the image view keeps whatever the layout gives it.
        if (previewPath != null) {
            Glide.with(this).load(new File(previewPath)).into((ImageView) view.findViewById(R.id.iv_preview));
        }
        view.findViewById(R.id.tv_exit).setOnClickListener(new ClickDispatcher2(this, 17));
        view.findViewById(R.id.tv_continue).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
