/*
 * Presents a banner dialog built from a BannerInfoTheme passed in the arguments under
 * "bannerInfo". Without that theme, the inflated view is left unpopulated. The banner image and
 * description are filled in. A preference keyed by the theme id decides whether the box and flower
 * animations play before the content appears. A second preference, keyed by the theme's app id,
 * can disable the open button. The open button logs an event, then either launches a reward
 * coroutine (package available and positive reward count) or dismisses the dialog; the close
 * button only dismisses.
 */
package com.norsalix.art.activity.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppHelper;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickThrottle;
import com.ixvonix.lib.CoroutineLauncher;
import com.ixvonix.lib.DatePair;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ScopeFactory;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.banner.BannerInfoTheme;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OpenGpBannerDialog extends BaseDialogFragment {
	public static final int FLAGS = 0;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is created to take effect, which is why it comes
		// first in onCreate.
		this.setStyle(1, R.style.TransparentTheme);
		this.initDialog();
	}

	@Override
	@Nullable
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.dialog_exit_painting_open_gp_layout, container);
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				WindowHelper.configureWindow(0, window, 1);
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Checks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = this.getArguments();
		Serializable serializable;
		// A missing argument bundle and a stored value of another type both end with theme being
		// null.
		if (arguments != null) {
			serializable = arguments.getSerializable("bannerInfo");
		} else {
			serializable = null;
		}

		BannerInfoTheme theme;
		if (serializable instanceof BannerInfoTheme) {
			theme = (BannerInfoTheme) serializable;
		} else {
			theme = null;
		}

		// Without a theme, the layout stays as inflated: no image, no click handlers and no show
		// event.
		if (theme == null) {
			return;
		}

		LottieAnimationView lavBox = (LottieAnimationView) view.findViewById(R.id.lav_box);
		View lavFlower = view.findViewById(R.id.lav_flower);
		View clContent = view.findViewById(R.id.cl_content);
		ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
		TextView tvConfigDesc = (TextView) view.findViewById(R.id.tv_config_desc);
		View clOpenGp = view.findViewById(R.id.cl_open_gp);
		View ivInstallIcon = view.findViewById(R.id.iv_install_icon);
		TextView tvOpenGp = (TextView) view.findViewById(R.id.tv_open_gp);
		View lavGift = view.findViewById(R.id.lav_gift);
		View ivClose = view.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
		// Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
		Glide.with(this).load(theme.bannerImage).into(ivBanner);
		tvConfigDesc.setText(theme.description);
		// The key includes theme.id, so each theme plays its opening animation separately. For
		// example, theme id 7 reads prefOpenGPDialogShown_7; once it is set, the box and flower
		// are hidden at once and the content is shown.
		if (PreferenceHelper.getBoolean("prefOpenGPDialogShown_" + theme.id, false)) {
			Checks.checkNotNullExpressionValue(lavFlower, "lavFlower");
			lavFlower.setVisibility(View.GONE);
			Checks.checkNotNullExpressionValue(lavBox, "lavBox");
			lavBox.setVisibility(View.GONE);
			Checks.checkNotNullExpressionValue(clContent, "clContent");
			clContent.setVisibility(View.VISIBLE);
		} else {
			// Reveal the content once the box animation has finished
			lavBox.addAnimatorListener(new ContentRevealListener(lavBox, lavFlower, clContent));
		}

		// Written right after the check, so only the first showing of a theme animates. This holds
		// even if that first dialog is closed before its animation ends.
		PreferenceHelper.putBoolean("prefOpenGPDialogShown_" + theme.id, true);
		Checks.checkNotNullExpressionValue(clOpenGp, "clOpenGP");
		// The handler is registered before the enabled state is set below. A disabled view does
		// not deliver clicks, so the handler runs only while the button stays enabled.
		ClickThrottle.setOnClickListener(200L, clOpenGp, new ClickHandler(view, theme, this, lavGift, ivInstallIcon, tvOpenGp));
		// Once the app's rewarded flag is set, the button is disabled. The install icon and
		// gift animation are hidden, and the label switches to the already-rewarded text.
		clOpenGp.setEnabled(!PreferenceHelper.getBoolean("prefDownloadSpecificApp_" + theme.appId, false));
		if (!clOpenGp.isEnabled()) {
			// Unlike clOpenGp and ivClose, these lookups are null-checked before use rather than
			// passed through the not-null checks.
			if (ivInstallIcon != null) {
				ivInstallIcon.setVisibility(View.GONE);
			}

			if (lavGift != null) {
				lavGift.setVisibility(View.GONE);
			}

			if (tvOpenGp != null) {
				Context context = this.getContext();
				// Without an attached context, the label receives null, which a TextView shows as
				// empty text.
				tvOpenGp.setText(context != null
						? context.getString(R.string.dialog_offline_apk_already_got_rewards)
						: null);
			}
		}

		Checks.checkNotNullExpressionValue(ivClose, "ivClose");
		ClickThrottle.setOnClickListener(200L, ivClose, new CloseClickHandler());
		Analytics.EventTracker tracker = Analytics.tracker;
		// The show event is logged only after a theme was found and every view was set up.
		Analytics.EventTracker.logEventWithParams(BundleKt.bundleOf(new DatePair<>("type", 2).toPair()), "Complete_progress_Notify_show");
	}

	/**
	 * When the box animation ends, hides the box and flower and shows the content. Each view is
	 * null-checked because the caller passes raw lookup results.
	 */
	private static final class ContentRevealListener extends AnimatorListenerAdapter {
		private final LottieAnimationView boxView;
		private final View flowerView;
		private final View contentView;

		ContentRevealListener(LottieAnimationView boxView, View flowerView, View contentView) {
			this.boxView = boxView;
			this.flowerView = flowerView;
			this.contentView = contentView;
		}

		@Override
		public void onAnimationEnd(@NotNull Animator animation) {
			Checks.checkNotNullParameter(animation, "animation");
			super.onAnimationEnd(animation);
			View target = this.boxView;
			if (target != null) {
				target.setVisibility(View.GONE);
			}

			target = this.flowerView;
			if (target != null) {
				target.setVisibility(View.GONE);
			}

			target = this.contentView;
			if (target != null) {
				target.setVisibility(View.VISIBLE);
			}
		}
	}

	private final class CloseClickHandler extends LambdaBase implements OneArgFunction {
		CloseClickHandler() {
			super(1);
		}

		@Override
		public final Object invoke(Object it) {
			Checks.checkNotNullParameter((View) it, "it");
			// dismissAllowingStateLoss does not throw when the tap arrives after the host has
			// saved its state.
			OpenGpBannerDialog.this.dismissAllowingStateLoss();
			return EventTrackerHolder.INSTANCE;
		}
	}

	/**
	 * Captures everything the open-button tap needs, because it is built once in onViewCreated and
	 * runs later on a click.
	 */
	private static final class ClickHandler extends LambdaBase implements OneArgFunction {
		ClickHandler(View rootView, BannerInfoTheme theme, OpenGpBannerDialog f, View giftView, View installIconView, TextView openGpView) {
			super(1);
			this.rootView = rootView;
			this.theme = theme;
			this.fragment = f;
			this.giftView = giftView;
			this.installIconView = installIconView;
			this.openGpView = openGpView;
		}

		private final View rootView;
		private final BannerInfoTheme theme;
		private final OpenGpBannerDialog fragment;
		private final View giftView;
		private final View installIconView;
		private final TextView openGpView;

		@Override
		public final Object invoke(Object arg) {
			View view = (View) arg;
			Checks.checkNotNullParameter(view, "it");
			Analytics.EventTracker.logEvent(Analytics.tracker, "Complete_progress_Notify_download");
			// The reward path needs both conditions. For example, an available package with
			// rewardCount 0 just dismisses the dialog.
			if (AppHelper.isAvailable(rootView.getContext(), theme.packageName) && theme.rewardCount > 0) {
				CoroutineLauncher.launch(ScopeFactory.newScope(), null, 0, new ExitRewardCoroutine(giftView, installIconView, openGpView, fragment, theme, view, null), 3);
			} else {
				fragment.dismissAllowingStateLoss();
			}
			return EventTrackerHolder.INSTANCE;
		}
	}
}
