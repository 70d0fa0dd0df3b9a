/*
 * LiveData observer that gives the fragment its own ArrayList copy of each emitted list of
 * unlocked pictures.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ConstellationsFragment;
import com.norsalix.art.database.entity.UnlockTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the constellation board's list of unlocked pictures current.
 */
public final class SharedStateHandler implements Observer<List<UnlockTaskInfo>> {
    public final ConstellationsFragment fragment;

    public SharedStateHandler(ConstellationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<UnlockTaskInfo> list) {
        // A null emission becomes an empty list, so the fragment never receives null; the copy
        // keeps the fragment's list apart from the emitted one.
        fragment.setUnlockTasks(list != null ? new ArrayList<>(list) : new ArrayList<>());
    }
}
