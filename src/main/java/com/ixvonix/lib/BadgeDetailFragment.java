/*
 * newInstance stores the badge as a Serializable argument. onCreateView reads it back and builds a
 * vertical layout in code: an image loaded with Glide from the badge's download URL, and a text
 * showing its reward. Tapping the reward text passes this fragment and the badge to
 * ViewClickHandler. badgeKey is filled while the view is built, and without a badge the layout
 * stays empty.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * One badge: its picture and the button that claims its hint reward (ViewClickHandler kind 14).
 * The badge comes in the "badge" argument.
 */
public final class BadgeDetailFragment extends Fragment {
    @Nullable
    public BadgeDetail.Callback callback;
    /**
     * Stays empty until onCreateView finds a badge in the arguments.
     */
    public String badgeKey = "";

    public static BadgeDetailFragment newInstance(BadgeInfo badge) {
        BadgeDetailFragment fragment = new BadgeDetailFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, so the badge is still there when the view is
        // rebuilt.
        args.putSerializable("badge", badge);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Null when the "badge" entry is missing. requireArguments throws if the fragment has no
        // arguments at all.
        BadgeInfo badge = (BadgeInfo) requireArguments().getSerializable("badge");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(inflater.getContext());
        root.addView(image);
        TextView reward = new TextView(inflater.getContext());
        root.addView(reward);
        if (badge != null) {
            badgeKey = badge.key;
            Glide.with(this).load(badge.downloadUrl).into(image);
            reward.setText(String.valueOf(badge.reward));
            reward.setOnClickListener(new ViewClickHandler(14, this, badge));
        }
        return root;
    }
}
