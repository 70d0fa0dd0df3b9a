package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Outside the settings screen, the settings icon opens it. Inside it, kind 0 is back, 1 the
 * remaining coupons (used in the store), 2 the terms of service and 3 the shapes switch.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SettingsClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (!(activity instanceof SettingsActivity)) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return;
        }
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "coupon", 56));
                break;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_service_url))));
                break;
            default:
                boolean on = !PreferenceHelper.getBoolean(activity, "prefShowShapes", true);
                PreferenceHelper.putBoolean(activity, "prefShowShapes", on);
                v.setSelected(on);
                break;
        }
    }
}
