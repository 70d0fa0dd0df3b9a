/*
 * Turns a list of ExecuteState rows into an id-to-status map, then sets each lucky flop card of
 * the host fragment's adapter to its matching ExecuteStatus and redraws the list.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies the stored painting progress to the lucky flop cards, so a flipped card shows whether
 * its picture is in progress or done.
 */
public final class DiscoverItemsObserver extends LambdaBase implements OneArgFunction<Object, Object> {
    private final DiscoverFragment host;

    public DiscoverItemsObserver(DiscoverFragment host) {
        super(1);
        this.host = host;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        Map<String, String> statuses = new HashMap<>();
        for (ExecuteState state : (List<ExecuteState>) value) {
            // If two rows share an id, the later row's status wins.
            statuses.put(state.id, state.status);
        }
        LuckyFlopAdapter adapter = host.getLuckyFlopAdapter();
        for (PaintingTaskBrief brief : adapter.items) {
            String status = statuses.get(brief.getId());
            // A card with no row becomes None; a status string naming no ExecuteStatus constant
            // makes valueOf throw.
            brief.setExecuteStatus(status != null ? ExecuteStatus.valueOf(status) : ExecuteStatus.None);
        }
        adapter.notifyDataSetChanged();
        return EventTrackerHolder.INSTANCE;
    }
}
