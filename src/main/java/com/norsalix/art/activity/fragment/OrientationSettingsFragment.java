/*
 * Builds the row in code from two SettingsAnimEffectItem options, on and off, and preselects the
 * one stored under "prefAnimEffectThumbnail". Each item's click goes to ViewClickHandler kind 11
 * with this fragment and the activity; animEffectSelector and settingsChanged are public for that
 * path. Nothing in this class sets settingsChanged.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ViewClickHandler;
import com.norsalix.art.view.SettingsAnimEffectItem;

/**
 * The animation-effect choice of the painting settings: two options, on and off; a tap
 * (ViewClickHandler kind 11) selects one and stores it. settingsChanged tells the painting screen
 * to re-read its settings.
 */
public final class OrientationSettingsFragment extends Fragment {

    /** Keeps exactly one of the options selected. */
    public static final class AnimEffectSelector {
        private final SettingsAnimEffectItem[] items;

        public AnimEffectSelector(SettingsAnimEffectItem... items) {
            this.items = items;
        }

        public void select(SettingsAnimEffectItem item) {
            for (SettingsAnimEffectItem each : items) {
                // The comparison is by identity: the given item is marked and every other one
                // cleared; an item not in the array leaves all of them unselected.
                each.setSelected(each == item);
            }
        }
    }

    public AnimEffectSelector animEffectSelector;
    public boolean settingsChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        SettingsAnimEffectItem on = new SettingsAnimEffectItem(inflater.getContext());
        on.setAnimEffect(true);
        SettingsAnimEffectItem off = new SettingsAnimEffectItem(inflater.getContext());
        off.setAnimEffect(false);
        animEffectSelector = new AnimEffectSelector(on, off);
        // With no stored value the default is true, so a fresh install shows the on option
        // selected.
        boolean current = PreferenceHelper.getBoolean(inflater.getContext(), "prefAnimEffectThumbnail", true);
        animEffectSelector.select(current ? on : off);
        for (SettingsAnimEffectItem item : new SettingsAnimEffectItem[]{on, off}) {
            item.setOnClickListener(new ViewClickHandler(11, this, requireActivity()));
            // Width 0 with weight 1 on both items splits the row's width equally between them.
            root.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return root;
    }
}
