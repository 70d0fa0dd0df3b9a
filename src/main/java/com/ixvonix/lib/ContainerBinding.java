/*
 * Wraps the inflated fragment_container layout, whose root frame is exposed both as a field and
 * through getRoot.
 */
package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Views of fragment_container: one frame that hosts a child fragment.
 */
public final class ContainerBinding {
    public final FrameLayout root;

    private ContainerBinding(final FrameLayout root) {
        this.root = root;
    }

    public static ContainerBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        final View view = inflater.inflate(R.layout.fragment_container, parent, false);
        // The cast requires the layout's root element to be a FrameLayout. Passing false leaves
        // attaching to the caller; parent only supplies layout params.
        return new ContainerBinding((FrameLayout) view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
