package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

/**
 * Shared-element transition from a picture card to the painting screen.
 */
public final class TransitionUtils {
    /** Transition name the painting screen gives its picture. */
    public static final String SHARED_PREVIEW = "task_preview";

    private TransitionUtils() {
    }

    /** Null when the card at position is not on screen or the list is not in an activity. */
    @Nullable
    public static ActivityOptionsCompat makeSceneTransition(RecyclerView list, int position) {
        if (position < 0) {
            return null;
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        Context context = list.getContext();
        if (holder == null || !(context instanceof Activity)) {
            return null;
        }
        View card = holder.itemView;
        return ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, card, SHARED_PREVIEW);
    }
}
