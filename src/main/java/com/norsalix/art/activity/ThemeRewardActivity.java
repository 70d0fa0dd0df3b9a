/*
 * Screen that presents up to two theme rewards in paired slots, each with an image, an optional
 * item image, a description and a count. onCreate binds the eight views and wires the button. Only
 * when the intent carries "extra_theme_id" does it create hint, ad ticket and theme reward view
 * models scoped to this activity and observe the reward data through ThemeRewardObserver.
 * bindReward fills one slot from a ThemeReward, so onCreate must have bound the views first. Every
 * launch logs a "Theme_GiftDialog_show" event, with or without a theme id.
 */
package com.norsalix.art.activity;

import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.AdTicketViewModel;
import com.ixvonix.lib.AdTicketViewModelFactory;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.HintViewModel;
import com.ixvonix.lib.HintViewModelFactory;
import com.ixvonix.lib.ImageLoader;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ThemeRewardObserver;
import com.ixvonix.lib.ThemeRewardViewModel;
import com.ixvonix.lib.ThemeRewardViewModelFactory;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.ThemeReward;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.Nullable;

public final class ThemeRewardActivity extends BaseAdActivity {
    /**
     * Reward type 0 is the hint case in bindReward.
     */
    public static final int DEFAULT_REWARD_TYPE = 0;
    /**
     * Fields ending in 1 and 2 are the two reward slots; all stay null until onCreate assigns
     * them.
     */
    public AppCompatImageView rewardImage1;
    public AppCompatImageView rewardImage2;
    public AppCompatImageView rewardItemImage1;
    public AppCompatImageView rewardItemImage2;
    public AppCompatTextView rewardCountText1;
    public AppCompatTextView rewardCountText2;
    public AppCompatTextView descriptionText1;
    public AppCompatTextView descriptionText2;

    public final void bindReward(ThemeReward themeReward, AppCompatImageView rewardImage, AppCompatImageView rewardItemImage, AppCompatTextView descriptionText, AppCompatTextView rewardCountText, CardEventInfo cardEventInfo) {
        // Image, description and count are made visible for every type, including unknown ones,
        // which keep whatever image and description they already had.
        rewardImage.setVisibility(View.VISIBLE);
        descriptionText.setVisibility(View.VISIBLE);
        rewardCountText.setVisibility(View.VISIBLE);
        switch (themeReward.getRewardType()) {
            case 0:
                rewardImage.setImageResource(R.drawable.img_badge_quest_reward_hint);
                descriptionText.setText(getString(R.string.badge_quest_reward_hint));
                break;
            case 1:
                rewardImage.setImageResource(R.drawable.img_badge_quest_reward_ad_ticket);
                descriptionText.setText(getString(R.string.reward_remove_ads));
                break;
            case 2:
                rewardImage.setImageResource(R.drawable.img_reward_light);
                // The item image is made visible only for type 2, and this method never hides it,
                // so other types leave its visibility as it was. The icon is loaded only when both
                // cardEventInfo and its top gather props icon are non-null; otherwise the visible
                // view keeps its current image.
                rewardItemImage.setVisibility(View.VISIBLE);
                if (cardEventInfo != null) {
                    String icon = cardEventInfo.getTopGatherPropsIcon();
                    if (icon != null) {
                        ImageLoader.load(rewardItemImage, icon, null);
                    }
                }
                descriptionText.setText(getString(R.string.unlock_card_event));
                break;
            default:
                break;
        }
        // The count is set for every type from add_n; for example, a reward count of 3 is
        // formatted into that string as 3.
        rewardCountText.setText(getString(R.string.add_n, themeReward.getRewardCount()));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_reward);
        View iv_reward_1 = findViewById(R.id.iv_reward_1);
        NullChecks.checkNotNullExpressionValue(iv_reward_1, "findViewById(R.id.iv_reward_1)");
        rewardImage1 = (AppCompatImageView) iv_reward_1;
        View iv_reward_2 = findViewById(R.id.iv_reward_2);
        NullChecks.checkNotNullExpressionValue(iv_reward_2, "findViewById(R.id.iv_reward_2)");
        rewardImage2 = (AppCompatImageView) iv_reward_2;
        View iv_reward_item_1 = findViewById(R.id.iv_reward_item_1);
        NullChecks.checkNotNullExpressionValue(iv_reward_item_1, "findViewById(R.id.iv_reward_item_1)");
        rewardItemImage1 = (AppCompatImageView) iv_reward_item_1;
        View iv_reward_item_2 = findViewById(R.id.iv_reward_item_2);
        NullChecks.checkNotNullExpressionValue(iv_reward_item_2, "findViewById(R.id.iv_reward_item_2)");
        rewardItemImage2 = (AppCompatImageView) iv_reward_item_2;
        View tv_reward_count_1 = findViewById(R.id.tv_reward_count_1);
        NullChecks.checkNotNullExpressionValue(tv_reward_count_1, "findViewById(R.id.tv_reward_count_1)");
        rewardCountText1 = (AppCompatTextView) tv_reward_count_1;
        View tv_reward_count_2 = findViewById(R.id.tv_reward_count_2);
        NullChecks.checkNotNullExpressionValue(tv_reward_count_2, "findViewById(R.id.tv_reward_count_2)");
        rewardCountText2 = (AppCompatTextView) tv_reward_count_2;
        View tv_description_1 = findViewById(R.id.tv_description_1);
        NullChecks.checkNotNullExpressionValue(tv_description_1, "findViewById(R.id.tv_description_1)");
        descriptionText1 = (AppCompatTextView) tv_description_1;
        View tv_description_2 = findViewById(R.id.tv_description_2);
        NullChecks.checkNotNullExpressionValue(tv_description_2, "findViewById(R.id.tv_description_2)");
        descriptionText2 = (AppCompatTextView) tv_description_2;
        View tv_button = findViewById(R.id.tv_button);
        NullChecks.checkNotNullExpressionValue(tv_button, "findViewById(R.id.tv_button)");
        ((AppCompatTextView) tv_button).setOnClickListener(new ViewClickListener(this, 13));
        String themeId = getIntent().getStringExtra("extra_theme_id");
        // Without a theme id no view model is created and nothing is observed, so the slots keep
        // their layout state.
        if (themeId != null) {
            Application application = getApplication();
            NullChecks.checkNotNullExpressionValue(application, "application");
            HintViewModelFactory hintFactory = new HintViewModelFactory(application);
            HintViewModel hintViewModel = new ViewModelProvider(this, hintFactory).get(HintViewModel.class);
            Application application2 = getApplication();
            NullChecks.checkNotNullExpressionValue(application2, "application");
            AdTicketViewModelFactory adTicketFactory = new AdTicketViewModelFactory(application2);
            AdTicketViewModel adTicketViewModel = new ViewModelProvider(this, adTicketFactory).get(AdTicketViewModel.class);
            Application application3 = getApplication();
            NullChecks.checkNotNullExpressionValue(application3, "application");
            // The theme id goes into the factory, tying this activity's ThemeRewardViewModel to
            // that theme. Because the providers are scoped to this activity, a configuration
            // change returns the same models. The hint and ad ticket models are handed to the
            // observer for each rewardData update.
            ThemeRewardViewModelFactory factory = new ThemeRewardViewModelFactory(application3, themeId);
            ThemeRewardViewModel viewModel = new ViewModelProvider(this, factory).get(ThemeRewardViewModel.class);
            viewModel.rewardData.observe(this, new ThemeRewardObserver(this, hintViewModel, adTicketViewModel));
        }
        Analytics.EventTracker eventTracker = Analytics.instance;
        Bundle bundle = new Bundle();
        String stringExtra = getIntent().getStringExtra("extra_theme_id");
        // The extra is read again for logging; a missing id is logged as an empty themeKey, so the
        // event is sent on every create.
        if (stringExtra == null) {
            stringExtra = "";
        }
        bundle.putString("themeKey", stringExtra);
        EventTrackerHolder eventTrackerHolder = EventTrackerHolder.INSTANCE;
        eventTracker.logEvent(bundle, "Theme_GiftDialog_show");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Each touch goes to DetectTouchUtils before normal dispatch; the return value is the
        // superclass's, so handling is unchanged.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
