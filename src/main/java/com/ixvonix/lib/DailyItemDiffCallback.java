/*
 * Tells DiffUtil, through the adapter's shared ITEM_CALLBACK, when two daily entries are the same
 * row and when a row needs rebinding. Contents count as changed not only when the entries differ,
 * but also when any task, matched by position, has a different execute status.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.DiffUtil;

import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.Iterator;

public final class DailyItemDiffCallback extends DiffUtil.ItemCallback {
    // Same item when both daily entries share the same key.
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        DailyItem oldDaily = (DailyItem) oldItem;
        DailyItem newDaily = (DailyItem) newItem;
        return Checks.areEqual(oldDaily.getKey(), newDaily.getKey());
    }

    // Same contents when the entries are equal and every task keeps its execute status.
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        DailyItem oldDaily = (DailyItem) oldItem;
        DailyItem newDaily = (DailyItem) newItem;
        // Sizes are compared first so that get(inx) on the new list stays in range. Tasks are
        // paired by index, so two lists whose statuses are swapped between positions count as
        // changed.
        if (Checks.areEqual(oldDaily, newDaily) && oldDaily.getTaskList().size() == newDaily.getTaskList().size()) {
            Iterator taskIterator = oldDaily.getTaskList().iterator();
            int inx = 0;

            while (taskIterator.hasNext()) {
                Object obj = taskIterator.next();
                if (inx < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }

                PaintingTaskBrief oldTaskBrief = (PaintingTaskBrief) obj;
                PaintingTaskBrief newTaskBrief = (PaintingTaskBrief) newDaily.getTaskList().get(inx);
                if (oldTaskBrief.getExecuteStatus() != newTaskBrief.getExecuteStatus()) {
                    return false;
                }
                ++inx;
            }

            return true;
        } else {
            return false;
        }
    }
}
