package com.ixvonix.lib;

import android.app.Activity;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.norsalix.art.activity.LogInActivity;
import com.norsalix.art.activity.fragment.MyWorksFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Log-in buttons. On the sign-in screen the account is signed in (locally; there is no account
 * server) and the screen gets the sign-in result under request code 9001. In My Works (kind 2)
 * the fragment's own sign-in flow starts.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    @NotNull
    public final Object target;
    @Nullable
    public final Activity activity;

    public LoginClickListener(@NotNull final Object target, final int kind) {
        this(kind, target, null);
    }

    public LoginClickListener(final int kind, @NotNull final Object target, @Nullable final Activity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (target instanceof MyWorksFragment) {
            MyWorksFragment.launchLogin((MyWorksFragment) target);
            return;
        }
        final LogInActivity screen = (LogInActivity) target;
        view.setEnabled(false);
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(screen, task -> {
            view.setEnabled(true);
            screen.onActivityResult(9001, task.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        });
    }
}
