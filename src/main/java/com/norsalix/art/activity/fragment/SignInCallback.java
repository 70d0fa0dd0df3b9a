/*
 * Receives the sign-in result that MyWorksFragment.onActivityResult passes on for request 9002. On
 * success it clears the fragment's in-progress flag, sets the sync status to SYNCING and checks
 * login state with a SyncFinishedCallback, which picks login, optional sync or forced sync. On
 * failure it shows a login-failed toast and clears the flag.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AccountManager;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ToastUtils;
import com.ixvonix.lib.UploadManager;
import com.paint.by.numbers.coloring.book.theme.joker.R;

@SuppressWarnings("all")
public final class SignInCallback implements AccountManager.Listener {

    public final MyWorksFragment fragment;
    public final FragmentActivity parentActivity;

    @Override
    public final void onSignInSuccess() {
        // The flag is cleared before the follow-up login check starts, so a new attempt is not
        // blocked by it.
        this.fragment.signInInProgress = false;
        UploadManager.setSyncStatus(this.parentActivity, "SYNCING");
        UploadManager.checkLoginState(this.parentActivity, new SyncFinishedCallback(this.parentActivity, this.fragment));
    }

    @Override
    public final void onSignInFailed() {
        Context context = this.parentActivity;
        String message = context.getString(R.string.log_in_failed);
        Checks.checkExpressionValue(message, "parentActivity.getString(R.string.log_in_failed)");
        ToastUtils.Factory.makeText(context, message, 1, 0).show();
        // The failure path also clears the flag, so both outcomes release it.
        this.fragment.signInInProgress = false;
    }

    public SignInCallback(FragmentActivity parentActivity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.parentActivity = parentActivity;
    }
}
