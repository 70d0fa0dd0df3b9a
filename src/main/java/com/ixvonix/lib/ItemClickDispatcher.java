package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.CouponAdapter;
import com.norsalix.art.model.VipCoupon;

/**
 * Click on a list item, routed by kind. Kind 6 is a coupon row: it hands the coupon to the
 * adapter's listener, if one is set.
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    public static final int KIND_COUPON = 6;

    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickDispatcher(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(final View view) {
        if (kind == KIND_COUPON) {
            final CouponAdapter adapter = (CouponAdapter) target;
            final CouponAdapter.CouponClickListener listener = adapter.couponClickListener;
            if (listener != null) {
                listener.onCouponClick((VipCoupon) payload);
            }
        }
    }
}
