/*
 * Routes clicks from settings entry points. A host that is not SettingsActivity only opens
 * settings, so kind matters only on the settings screen itself. There, the coupon branch builds a
 * dialog around a new RecyclerView fed from the shared VipCouponList. The adapter's click callback
 * maps the tapped coupon's type to a store plan before the store opens. The shapes switch flips a
 * stored preference and mirrors the new value on the clicked view's selected state.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.StoreIntentFactory;
import com.norsalix.art.activity.fragment.CouponAdapter;
import com.norsalix.art.model.VipCouponList;
import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * Outside the settings screen, the settings icon opens it. Inside it, kind 0 is back, 1 the
 * remaining coupons (listed; a tapped one opens the store on the plan it discounts), 2 the terms
 * of service and 3 the shapes switch.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /** The store plan each coupon type discounts: year, month, week (VipCoupon.TYPE_*). */
    private static final String[] COUPON_PLANS = {"59.99usd_year_discount", "9.99usd_month_discount", "4.99usd_week"};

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
                showCoupons((FragmentActivity) activity);
                break;
            case 2:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_service_url))));
                break;
            default:
                // The default is true, so the first tap on a device with nothing stored writes
                // false and deselects the view.
                boolean on = !PreferenceHelper.getBoolean(activity, "prefShowShapes", true);
                PreferenceHelper.putBoolean(activity, "prefShowShapes", on);
                v.setSelected(on);
                break;
        }
    }

    private static void showCoupons(final FragmentActivity activity) {
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final CouponAdapter adapter = new CouponAdapter(activity);
        adapter.coupons = VipCouponList.Companion.getVipCouponList().getCouponList();
        list.setAdapter(adapter);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(list).show();
        adapter.couponClickListener = coupon -> {
            // The dialog is dismissed before the store starts, so returning from the store shows
            // settings without the coupon list.
            dialog.dismiss();
            final int type = coupon.getCouponType();
            // A type outside 0 to 2 passes a null plan instead of indexing past the array; for
            // example, type 3 starts the store intent with plan null.
            final String plan = type >= 0 && type < COUPON_PLANS.length ? COUPON_PLANS[type] : null;
            activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, plan, null, "coupon", 32));
        };
    }
}
