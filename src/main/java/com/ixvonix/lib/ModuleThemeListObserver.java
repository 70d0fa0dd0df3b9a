package com.ixvonix.lib;

import android.view.View;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Shows the loaded theme cards of ModuleThemeActivity, or its empty view. When the screen was
 * opened for one theme (extra_theme_key), that theme's card is opened once, on the first list.
 */
public final class ModuleThemeListObserver implements Observer<List<PaintingTaskBrief>> {
    private final ModuleThemeActivity activity;
    private final String themeKey;
    private final String moduleKey;

    public ModuleThemeListObserver(ModuleThemeActivity activity, String themeKey, String moduleKey) {
        this.activity = activity;
        this.themeKey = themeKey;
        this.moduleKey = moduleKey;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> list) {
        if (list == null) {
            return;
        }
        activity.needsRefresh = false;
        if (activity.loadingView != null) {
            activity.loadingView.setVisibility(View.GONE);
        }
        if (activity.swipeLayout != null) {
            activity.swipeLayout.setRefreshing(false);
            // Pull-to-refresh is offered only on the empty view, as a retry.
            activity.swipeLayout.setEnabled(list.isEmpty());
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (activity.rvTaskList != null) {
            activity.rvTaskList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (activity.moduleThemeListAdapter != null) {
            activity.moduleThemeListAdapter.setItems(list);
        }
        if (!activity.hasLoaded && themeKey != null) {
            for (PaintingTaskBrief brief : list) {
                if (themeKey.equals(brief.getId())) {
                    activity.itemListener.onItemClick(brief);
                    break;
                }
            }
        }
        activity.hasLoaded = true;
    }
}
