package com.ixvonix.lib;

/**
 * The same grid spacing as GridSpacingItemDecoration, under the name the list pages use. The
 * two-argument form has no vertical spacing.
 */
public class GridSpacingDecoration extends GridSpacingItemDecoration {
    public GridSpacingDecoration(int spanCount, int verticalSpacing, int horizontalHalf) {
        super(spanCount, verticalSpacing, horizontalHalf);
    }

    public GridSpacingDecoration(int spanCount, int horizontalHalf) {
        super(spanCount, 0, horizontalHalf);
    }
}
