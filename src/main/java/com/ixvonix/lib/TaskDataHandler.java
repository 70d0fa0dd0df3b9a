/*
 * Mirrors each observed set of ids into the fragment's processing-id collection, replacing its
 * contents rather than merging them.
 */
package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.fragment.ConstellationsFragment;

import java.util.Set;

/**
 * Keeps the constellation board's set of pictures in processing current.
 */
public final class TaskDataHandler implements Observer<Set<String>> {
    public final ConstellationsFragment fragment;

    public TaskDataHandler(ConstellationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Set<String> ids) {
        // Clearing first means a null emission leaves the collection empty, and ids missing from
        // the new set do not linger.
        fragment.getProcessingTaskIds().clear();
        if (ids != null) {
            fragment.getProcessingTaskIds().addAll(ids);
        }
    }
}
