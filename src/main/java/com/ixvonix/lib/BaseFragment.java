package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home's pages and of the page-like dialogs. Pages are added into a container, where a
 * DialogFragment lays itself out as a plain fragment; dialogs use show().
 */
public class BaseFragment extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onPrepareContent();
    }

    /** Called once the view exists, before the page fills it. */
    public void onPrepareContent() {
        // The base page has nothing to prepare.
    }

    /** Scrolls the page's first list back to the top. */
    public void scrollToTop() {
        RecyclerView list = findList(getView());
        if (list != null) {
            list.scrollToPosition(0);
        }
    }

    /** The selected tab was tapped again. */
    public void onReselected() {
        scrollToTop();
    }

    /** The page became the visible one. */
    public void onPageShown() {
        refreshData();
    }

    /** Reloads what the page shows; pages with data override it. */
    public void refreshData() {
        // The base page holds no data.
    }

    public void closeDialogFragment() {
        dismissAllowingStateLoss();
    }

    /** Marks view as new with a small red dot at its top right corner. */
    public void addNewBadge(@NonNull View view) {
        view.post(() -> {
            int size = Math.max(1, Math.round(8 * view.getResources().getDisplayMetrics().density));
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.RED);
            dot.setBounds(view.getWidth() - size, 0, view.getWidth(), size);
            view.getOverlay().add(dot);
        });
    }

    /** Keeps the container clear of the status bar by padding it with the top inset. */
    public void setupContentContainer(@NonNull View container) {
        final int top = container.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(container);
    }

    /** Moves view below the status bar: a top margin smaller than the bar gets the bar's height added. */
    public void applyTopInset(@Nullable View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int statusBarHeight = ScreenUtils.getStatusBarHeight(view.getContext());
        if (params.topMargin < statusBarHeight) {
            params.topMargin += statusBarHeight;
            view.setLayoutParams(params);
        }
    }

    /** Shrinks view slightly while it is pressed; clicks still reach it. */
    @SuppressLint("ClickableViewAccessibility")
    public void addPressAnimation(@Nullable View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L).start();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    @Nullable
    private static RecyclerView findList(@Nullable View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
