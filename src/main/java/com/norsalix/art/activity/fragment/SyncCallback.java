/*
 * Routes the outcome of the UploadManager.checkLoginState call made in
 * MyWorksFragment.onActivityResult back into the fragment. Sign-in required launches login,
 * optional sync launches a sync without force, and forced sync launches it with force. Each launch
 * does nothing if the fragment has lost its activity.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.Logger2;
import com.ixvonix.lib.TextBuilders;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.UploadManager;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public final class SyncCallback implements UploadManager.Callback {

    public final MyWorksFragment fragment;
    public final FragmentActivity parentActivity;

    @Override
    public final void onSignInRequired() {
        MyWorksFragment.launchLogin(this.fragment);
    }

    @Override
    public final void onSyncOptional() {
        MyWorksFragment.launchSync(this.fragment, false);
    }

    @Override
    public final void onSyncForced() {
        MyWorksFragment.launchSync(this.fragment, true);
    }

    @Override
    public final void onError(@NotNull Throwable throwable) {
        // On error, the throwable's message is logged under the fragment's tag, a login-failed
        // toast is shown, and the sync status is set to FAILED, replacing the SYNCING status set
        // before the check.
        Logger2.error(MyWorksFragment.TAG, TextBuilders.create("check device info failed: ").append(throwable.getMessage()).toString());
        Context context = this.parentActivity;
        String message = context.getString(R.string.log_in_failed);
        Checks.checkExpressionValue(message, "parentActivity.getString(R.string.log_in_failed)");
        ToastUtils.Factory.makeText(context, message, 1, 0).show();
        UploadManager.setSyncStatus(this.parentActivity, "FAILED");
    }

    public SyncCallback(FragmentActivity parentActivity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.parentActivity = parentActivity;
    }
}
