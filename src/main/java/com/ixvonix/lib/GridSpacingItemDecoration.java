/*
 * Sets each grid child's offsets from the span size that the GridLayoutManager's lookup reports
 * for its position. With any other layout manager, every item gets both side spaces and the bottom
 * space.
 */
package com.ixvonix.lib;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a picture grid: verticalSpacing below each item and horizontalHalf on each side,
 * so neighbours end up 2 x horizontalHalf apart. Full-width items (span = spanCount) get no side
 * space.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    protected final int spanCount;
    protected final int verticalSpacing;
    protected final int horizontalHalf;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalHalf) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.horizontalHalf = horizontalHalf;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The span stays 1 for a child with no adapter position yet (NO_POSITION) and under a
        // non-grid manager, so such a child is spaced like a single cell.
        int span = 1;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                span = ((GridLayoutManager) lm).getSpanSizeLookup().getSpanSize(position);
            }
            // The check compares against the layout manager's span count, not the spanCount field.
            // For example, with 3 columns a header whose span is 3 gets 0 on both sides and only
            // verticalSpacing below it. A picture with span 1 instead gets horizontalHalf on the
            // left and on the right.
            if (span >= ((GridLayoutManager) lm).getSpanCount()) {
                outRect.set(0, 0, 0, verticalSpacing);
                return;
            }
        }
        outRect.set(horizontalHalf, 0, horizontalHalf, verticalSpacing);
    }
}
