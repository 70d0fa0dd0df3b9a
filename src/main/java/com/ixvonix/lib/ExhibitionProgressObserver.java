/*
 * Takes a list of ExecuteState rows, gathers their ids and marks as Done every exhibition item
 * whose task id is among them; items absent from the list keep their status. It then redraws the
 * whole adapter and, while the fragment's view exists, recounts the reward, returning the shared
 * unit object.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks finished exhibition pictures as done and recounts the exhibition reward progress.
 */
public final class ExhibitionProgressObserver extends LambdaBase implements OneArgFunction<Object, Object> {
    private final DiscoverFragment host;

    public ExhibitionProgressObserver(DiscoverFragment host) {
        super(1);
        this.host = host;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        // A set turns each item's check into a lookup instead of a scan. The value must be a List
        // of ExecuteState, or the casts throw.
        Set<String> doneIds = new HashSet<>();
        for (ExecuteState state : (List<ExecuteState>) value) {
            doneIds.add(state.id);
        }
        ExhibitionAdapter adapter = host.getExhibitionAdapter();
        for (ItemExhibitionInfo item : adapter.items) {
            if (doneIds.contains(item.getTaskInfo().getId())) {
                item.getTaskInfo().setExecuteStatus(ExecuteStatus.Done);
            }
        }
        adapter.notifyDataSetChanged();
        // The count needs the binding, which exists only while the view does.
        if (host.binding != null) {
            DiscoverFragment.refreshRewardState(host);
        }
        return EventTrackerHolder.INSTANCE;
    }
}
