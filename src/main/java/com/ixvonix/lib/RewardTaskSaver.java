package com.ixvonix.lib;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.UnlockTaskInfo;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.concurrent.Callable;

/**
 * Records the picture won by a lucky flop as unlocked, so it opens without an ad or diamonds.
 * Runs on a worker thread; kind only tags the caller.
 */
public final class RewardTaskSaver implements Callable<Object> {
    private final PaintingTaskBrief brief;
    private final int kind;

    public RewardTaskSaver(PaintingTaskBrief brief, int kind) {
        this.brief = brief;
        this.kind = kind;
    }

    @Override
    public Object call() {
        AppDatabase.getInstance().unlockTaskDao().insert(new UnlockTaskInfo(brief.getId(), System.currentTimeMillis()));
        return brief.getId();
    }
}
