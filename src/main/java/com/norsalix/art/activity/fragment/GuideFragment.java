/*
 * Builds its overlay in code rather than from a layout, so the fragment's whole view is one tinted
 * FrameLayout. guideView holds that same view, and the tap goes to ClickDispatcher kind 13
 * together with this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickDispatcher;

/**
 * A full-screen guide overlay; tapping it hides it (ClickDispatcher kind 13).
 */
public final class GuideFragment extends Fragment {
    public static final String TAG = "GuideFragment";

    @Nullable
    public View guideView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout overlay = new FrameLayout(inflater.getContext());
        overlay.setBackgroundColor(0x99000000);
        guideView = overlay;
        // The listener gets the fragment itself, not the view, so the hiding is decided by the
        // dispatcher's kind 13 branch, not here.
        overlay.setOnClickListener(new ClickDispatcher(this, 13));
        return overlay;
    }
}
