/*
 * Shared two-argument predicate over painting briefs that keeps every brief that is not a
 * wallpaper. The first argument must be a Number and is otherwise ignored; the second must be a
 * non-null PaintingTaskBrief, which is checked before use.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.BriefPredicate;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.norsalix.art.model.PaintingTaskBrief;

public final class WallPaperFilter extends LambdaBase implements BriefPredicate {

    public static final WallPaperFilter INSTANCE = new WallPaperFilter();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) obj2;
        Checks.checkNotNullParameter(paintingTaskBrief, "itemInfo");
        return Boolean.valueOf(!paintingTaskBrief.isWallPaper());
    }

    public WallPaperFilter() {
        super(2);
    }
}
