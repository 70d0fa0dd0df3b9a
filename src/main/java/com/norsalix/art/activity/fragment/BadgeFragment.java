/*
 * Shows a list of BadgeInfo as a three-column grid of square image cells built in code, with no
 * layout file, and loads each cell's picture from its downloadUrl with Glide. The adapter is a
 * field created with the fragment, so setBadges can run before or after onCreateView and a
 * recreated view reuses the same adapter and list. Each cell gets a ViewClickHandler built from
 * its holder and badge.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.ViewClickHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of collected badges; tapping one tells onBadgeClickListener (ViewClickHandler kind 2).
 */
public final class BadgeFragment extends Fragment {

    public interface OnBadgeClickListener {
        void onBadgeClick(BadgeInfo badgeInfo);
    }

    /**
     * Holds the listener that was current when the cell was created; the field is final, so later
     * changes to onBadgeClickListener never reach it.
     */
    public static final class BadgeViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        public final OnBadgeClickListener listener;

        public BadgeViewHolder(View itemView, @Nullable OnBadgeClickListener listener) {
            super(itemView);
            this.listener = listener;
        }
    }

    @Nullable
    public OnBadgeClickListener onBadgeClickListener;
    private final List<BadgeInfo> badges = new ArrayList<>();
    private final RecyclerView.Adapter<BadgeViewHolder> adapter = new RecyclerView.Adapter<BadgeViewHolder>() {
        @NonNull
        @Override
        public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Converts 72 dp to pixels for a square cell; at a density of 2.0 this gives 144 × 144
            // px.
            int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            // Reads onBadgeClickListener now, so set the listener before the grid creates its
            // cells.
            return new BadgeViewHolder(image, onBadgeClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
            BadgeInfo badge = badges.get(position);
            Glide.with(holder.itemView).load(badge.downloadUrl).into((ImageView) holder.itemView);
            // Rebuilt on every bind, so a recycled cell carries the badge now at its position
            // rather than the one it showed before.
            holder.itemView.setOnClickListener(new ViewClickHandler(2, holder, badge));
        }

        @Override
        public int getItemCount() {
            return badges.size();
        }
    };

    /**
     * Copies the entries into the fragment's own list and redraws the whole grid; an empty list
     * clears it.
     */
    public void setBadges(List<BadgeInfo> list) {
        badges.clear();
        badges.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // Three columns, so ten badges fill four rows, with one cell in the last.
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        list.setAdapter(adapter);
        return list;
    }
}
