/*
 * Holds the sheet's views as final fields for direct access. The constructor only stores what it
 * is given, and getRoot hands back the outer LinearLayout.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the daily task sheet (dialog_task_layout).
 */
public final class DialogTaskLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvSign;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final SwitchCompat switchRemindMe;
    @NonNull
    public final View vSignBg;

    /**
     * All six views are marked non-null; the constructor looks nothing up and checks nothing.
     */
    public DialogTaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvSign,
                                   @NonNull RecyclerView rvTask, @NonNull SwitchCompat switchRemindMe, @NonNull View vSignBg) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvSign = rvSign;
        this.rvTask = rvTask;
        this.switchRemindMe = switchRemindMe;
        this.vSignBg = vSignBg;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns rootView, the layout's outermost view, as ViewBinding requires.
        return rootView;
    }
}
