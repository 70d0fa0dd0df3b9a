package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.PaintingTaskListAdapter;
import com.ixvonix.lib.TaskRepository;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The pictures of past card events, opened from the event tab's history button: the finished
 * pictures of this device in a list.
 */
public final class CardEventHistoryDialog extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        RecyclerView list = view.findViewById(R.id.rv_history);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        PaintingTaskListAdapter adapter = new PaintingTaskListAdapter(requireContext(), false, true, true, true, true, 0,
                false, 0, getViewLifecycleOwner(), false, null, false);
        list.setAdapter(adapter);
        TaskRepository.getFinishedList().getLiveData().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.data != null) {
                adapter.setItems(resource.data);
            }
        });
    }
}
