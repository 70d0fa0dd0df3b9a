package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickRouter;
import com.ixvonix.lib.PreferenceHelper;
import com.norsalix.art.view.SettingsAnimEffectItem;

/**
 * Painting settings page with the animation-effect switch; a tap (ClickRouter kind 6) flips it,
 * stores it and marks the settings changed.
 */
public final class SettingsFragment extends Fragment {

    public interface AnimEffectListener {
        void onAnimEffectClick(SettingsAnimEffectItem item);
    }

    /** Flips the tapped switch; the router then stores the value it holds. */
    public final AnimEffectListener animEffectListener = item -> {
        item.setAnimEffect(!item.getAnimEffect());
        item.setSelected(item.getAnimEffect());
    };
    public boolean settingsChanged;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        SettingsAnimEffectItem item = new SettingsAnimEffectItem(inflater.getContext());
        item.setAnimEffect(PreferenceHelper.getBoolean(inflater.getContext(), "prefAnimEffectThumbnail", true));
        item.setSelected(item.getAnimEffect());
        item.setOnClickListener(new ClickRouter(6, this, inflater.getContext()));
        root.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
