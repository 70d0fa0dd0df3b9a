package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;

import java.util.Iterator;
import java.util.Set;

/**
 * Background action of the daily list (kind 11, the only kind the code creates): it drops the
 * tasks that the server has blocked (prefBlockedResSet), so blocked pictures never reach the daily
 * page.
 */
public final class IndexedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object owner;

    public IndexedAction(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void run() {
        PaintingTaskBriefList list = (PaintingTaskBriefList) target;
        Set<String> blocked = PreferenceHelper.getStringSet(AppContext.get(), "prefBlockedResSet");
        Iterator<PaintingTaskBrief> it = list.getFullList().iterator();
        while (it.hasNext()) {
            if (blocked.contains(it.next().getId())) {
                it.remove();
            }
        }
    }
}
