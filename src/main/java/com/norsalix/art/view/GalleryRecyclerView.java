package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery that snaps the nearest item to the centre. The centred item is drawn at
 * full size and the others shrink towards mSelectedScale the farther they are from the centre.
 */
public class GalleryRecyclerView extends RecyclerView {
    private float mSelectedScale = 1f;

    public GalleryRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
    }

    /** Scale of an item one item-width or more away from the centre; 1 disables the effect. */
    public void setMSelectedScale(float scale) {
        mSelectedScale = scale;
        scaleChildren();
    }

    /** Adapter position of the child nearest the centre, or 0 with no children. */
    public int getCurrentPosition() {
        View center = findCenterChild();
        if (center == null) {
            return 0;
        }
        int position = getChildAdapterPosition(center);
        return position == NO_POSITION ? 0 : position;
    }

    /** Shows the given position first, before the gallery becomes visible. */
    public void setDefaultPosition(int position) {
        scrollToPosition(position);
        post(this::scaleChildren);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scaleChildren();
    }

    @Nullable
    private View findCenterChild() {
        int centerX = getWidth() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getLeft() + child.getRight()) / 2 - centerX);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void scaleChildren() {
        int centerX = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = Math.max(child.getWidth(), 1);
            float fraction = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - centerX) / width);
            float scale = 1f - (1f - mSelectedScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /** Horizontal spacing: itemSpace between items, edgeSpace before the first and after the last. */
    public static final class SpacingItemDecoration extends ItemDecoration {
        public int itemSpace;
        public int edgeSpace;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            outRect.left = position == 0 ? edgeSpace : itemSpace / 2;
            outRect.right = position == count - 1 ? edgeSpace : itemSpace / 2;
        }
    }
}
