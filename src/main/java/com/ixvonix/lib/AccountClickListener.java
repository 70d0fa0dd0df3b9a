package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.activity.LogInActivity;

/**
 * The account picture of My Works opens the account screen, where the user signs in or out.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public AccountClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LogInActivity.class));
    }
}
