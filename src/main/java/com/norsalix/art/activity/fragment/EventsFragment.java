/*
 * Fragment whose view is a plain vertical LinearLayout. setEvents clears it and adds one text row
 * per event, and each row's click is routed through ClickRouter kind 9 with its item.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickRouter;
import com.norsalix.art.model.EventItem;

import java.util.List;

/**
 * A plain list of events; a tap tells eventClickListener (ClickRouter kind 9).
 */
public final class EventsFragment extends Fragment {

    public interface EventClickListener {
        void onEventClick(EventItem item);
    }

    @Nullable
    public EventClickListener eventClickListener;
    @Nullable
    private LinearLayout list;

    public void setEvents(List<EventItem> events) {
        // Before onCreateView has built the layout, setEvents does nothing, and the events are not
        // kept for later.
        if (list == null) {
            return;
        }
        list.removeAllViews();
        for (EventItem item : events) {
            TextView row = new TextView(list.getContext());
            // The row shows the item's string form; a null item shows the text null.
            row.setText(String.valueOf(item));
            row.setOnClickListener(new ClickRouter(9, this, item));
            list.addView(row);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }
}
