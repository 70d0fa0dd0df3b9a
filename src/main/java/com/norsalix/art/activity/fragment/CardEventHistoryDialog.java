/*
 * Lists past events fetched through TaskRepository.eventDataSource in a vertical list, using
 * CardEventAdapter, so only card-type events appear. The list fills whenever the LiveData delivers
 * data, while the view is alive.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.TaskRepository;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The past card events (the server's event/past.json), opened from the event tab's history
 * button.
 */
public final class CardEventHistoryDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate so the default style is chosen before the Dialog is built; setStyle has
        // no effect later.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_card_event_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain iv_close; dismissAllowingStateLoss also works after state has
        // been saved.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView list = view.findViewById(R.id.rv_history);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        CardEventAdapter adapter = new CardEventAdapter(requireContext());
        list.setAdapter(adapter);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and a new
        // view observes again.
        TaskRepository.eventDataSource.getPastEventList().observe(getViewLifecycleOwner(), resource -> {
            // A null resource or data leaves the list as it is, for example before the first
            // result arrives.
            if (resource != null && resource.data != null) {
                adapter.submitList(resource.data.getEventItemList());
            }
        });
    }
}
