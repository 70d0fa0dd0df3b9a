/*
 * Inflates the hint layout, keeps the hint and container views in public fields, and hides the
 * container at the start. A tap on the hint goes to ClickDispatcher kind 25 with this fragment.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickDispatcher;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The long-press hint of the painting screen: the hint covers the content until tapped
 * (ClickDispatcher kind 25).
 */
public final class LongPressHintFragment extends Fragment {
    public static final String TAG = "LongPressHintFragment";

    @Nullable
    public View clLongPressHint;
    @Nullable
    public View clContainer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_long_press_hint, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clLongPressHint = view.findViewById(R.id.cl_long_press_hint);
        clContainer = view.findViewById(R.id.cl_container);
        // The layout must contain both ids: findViewById returns null for a missing one, and these
        // calls then throw NullPointerException.
        clContainer.setVisibility(View.GONE);
        clLongPressHint.setOnClickListener(new ClickDispatcher(this, 25));
    }
}
