/*
 * Shows a list of VIP coupons in a RecyclerView. coupons starts as an empty list, and a caller can
 * replace it through the public field; getItemCount reads its size. onCreateViewHolder inflates
 * one item layout per holder. onBindViewHolder chooses an icon and a button background from the
 * coupon type, then attaches a click dispatcher that carries the adapter and the coupon.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EmptyList;
import com.ixvonix.lib.Inflaters;
import com.ixvonix.lib.ItemClickDispatcher;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.VipCoupon;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	@NotNull
	public final Context context;
	@Nullable
	public CouponClickListener couponClickListener;
	@NotNull
	public List<VipCoupon> coupons = EmptyList.INSTANCE;

	public CouponAdapter(@NotNull FragmentActivity context) {
		this.context = (Context) context;
	}

	@Override
	public int getItemCount() {
		return this.coupons.size();
	}

	@Override
	public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
		Checks.checkNotNullParameter(viewHolder, "viewHolder");
		// Holders of any other type are left unbound. onCreateViewHolder only returns
		// CouponViewHolder, so every holder created here passes this check.
		if (viewHolder instanceof CouponViewHolder) {
			VipCoupon coupon = (VipCoupon) this.coupons.get(position);
			CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;

			Checks.checkNotNullParameter(coupon, "coupon");
			AppCompatImageView iconView = couponViewHolder.iconView;
			int couponType = coupon.getCouponType();
			int iconRes;
			// Type 0 maps to the year icon, 1 to month and 2 to week. Any other type gets resource
			// 0, which leaves the view with no image.
			if (couponType != 0) {
				if (couponType != 1) {
					if (couponType != 2) {
						iconRes = 0;
					} else {
						iconRes = R.drawable.img_coupon_week;
					}
				} else {
					iconRes = R.drawable.img_coupon_month;
				}
			} else {
				iconRes = R.drawable.img_coupon_year;
			}

			iconView.setImageResource(iconRes);
			AppCompatTextView buttonView = couponViewHolder.buttonView;

			couponType = coupon.getCouponType();
			// Uses the same type mapping as the icon. For an unknown type, backgroundRes stays 0,
			// and setBackgroundResource(0) removes the background.
			int backgroundRes = 0;
			if (couponType != 0) {
				if (couponType != 1) {
					if (couponType == 2) {
						backgroundRes = R.drawable.bg_coupon_week_button;
					}
				} else {
					backgroundRes = R.drawable.bg_coupon_month_button;
				}
			} else {
				backgroundRes = R.drawable.bg_coupon_year_button;
			}

			buttonView.setBackgroundResource(backgroundRes);
			// A new listener is set on every bind, so a recycled item view always refers to the
			// coupon at its current position.
			viewHolder.itemView.setOnClickListener(new ItemClickDispatcher(6, this, coupon));
		}
	}

	@Override
	@NotNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
		Checks.checkNotNullParameter(parent, "parent");
		// The view is inflated without attaching (false), because RecyclerView adds item views to
		// the parent itself.
		View itemView = Inflaters.inflate(this.context, R.layout.layout_coupon_item, parent, false, "from(context).inflate(R.\u2026upon_item, parent, false)");
		return new CouponViewHolder(itemView);
	}

	public static final class CouponViewHolder extends RecyclerView.ViewHolder {
		public final AppCompatImageView iconView;
		public final AppCompatTextView buttonView;

		public CouponViewHolder(@NotNull View itemView) {
			super(itemView);
			// Views are looked up once per holder, so binding does not search the view tree again.
			this.iconView = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);
			this.buttonView = (AppCompatTextView) itemView.findViewById(R.id.tv_button);
		}
	}

	/**
	 * Receives the tapped coupon. It is held in couponClickListener, which may be null.
	 */
	public interface CouponClickListener {
		public void onCouponClick(@NotNull VipCoupon coupon);
	}
}
