/*
 * Gives the daily guide dialog an action callback that does nothing.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DialogActionListener;

public final class DailyGuideListener implements DialogActionListener {
    @Override
    public final void onAction() {
    }
}
