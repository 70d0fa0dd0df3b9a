/*
 * Holds direct references to the twelve views of a task list screen, with the ConstraintLayout as
 * the root. The binding does no lookup or inflation itself; the constructor receives the views and
 * callers read them through the public fields.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.LoadingView;

public final class TaskListBinding implements ViewBinding {
    /**
     * Every field is final and set once, so a binding always refers to the same views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView coinImage;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatImageView giftImage;
    @NonNull
    public final AppCompatImageView hintImage;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final RecyclerView taskRecyclerView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments follow the order root, back, share, close, loading, title, gift, refresh, coin,
     * hint, recycler, empty, which differs from the field order; several image views share a type,
     * so swapping two of them still compiles and binds the wrong view.
     */
    public TaskListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView backImage2, @NonNull AppCompatImageView shareImage2,
                            @NonNull AppCompatImageView closeImage2, @NonNull LoadingView loadingView2, @NonNull AppCompatTextView titleText2, @NonNull AppCompatImageView giftImage2, @NonNull SwipeRefreshLayout refreshLayout2, @NonNull AppCompatImageView coinImage2, @NonNull AppCompatImageView hintImage2, @NonNull RecyclerView taskRecyclerView2, @NonNull AppCompatTextView emptyText2) {
        this.rootLayout = constraintLayout;
        this.backImage = backImage2;
        this.shareImage = shareImage2;
        this.closeImage = closeImage2;
        this.loadingView = loadingView2;
        this.titleText = titleText2;
        this.giftImage = giftImage2;
        this.refreshLayout = refreshLayout2;
        this.coinImage = coinImage2;
        this.hintImage = hintImage2;
        this.taskRecyclerView = taskRecyclerView2;
        this.emptyText = emptyText2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the root layout given first to the constructor, as ViewBinding requires.
        return rootLayout;
    }
}
