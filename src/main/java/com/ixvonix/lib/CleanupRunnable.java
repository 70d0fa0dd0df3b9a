package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.MyWorksFragment;

/**
 * Runs after My Works has destroyed its view: the pager lets go of its adapter, so the adapter's
 * page fragments do not outlive the view.
 */
public final class CleanupRunnable implements Runnable {
    public final MyWorksFragment fragment;
    public final int kind;

    public CleanupRunnable(MyWorksFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.pager != null) {
            fragment.pager.setAdapter(null);
        }
    }
}
