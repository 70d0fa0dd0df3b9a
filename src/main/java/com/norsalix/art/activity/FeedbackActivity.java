/*
 * Shows a feedback screen that lists complaint options for the current app build and sends the
 * user's choice by email. A static block runs once per class load and picks, from FeatureFlags
 * checks, both the support address and the option list. onCreate binds the views, hands that
 * shared list to a FeedbackAdapter and starts the submit button disabled. sendFeedbackEmail builds
 * the mail intent and launches it through startActivityTracked, which reports it to SafeDK's
 * ad-click detection first. dispatchTouchEvent likewise reports every touch before normal
 * dispatch, and subjectTitle is computed lazily on first use.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.CloseClickListener;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.FeedbackAdapter;
import com.ixvonix.lib.FeedbackAdapterListener;
import com.ixvonix.lib.FeedbackOption;
import com.ixvonix.lib.LazyFactory;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.Lists;
import com.ixvonix.lib.MessageFormatter;
import com.ixvonix.lib.ResultProvider;
import com.ixvonix.lib.ToastUtils;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The lint suppression covers the locale override that subjectTitle applies to a configuration
 * copy.
 */
@SuppressLint("AppBundleLocaleChanges")
public final class FeedbackActivity extends BaseAdActivity {
    /**
     * These view and adapter fields are null until onCreate binds them; the checks in onCreate
     * throw if one is still unset when read back.
     */
    public AppCompatImageView closeButton;
    public RecyclerView rvList;
    public FeedbackAdapter adapter;
    public AppCompatTextView tvSubmit;
    public RewardNotifyView rewardNotifyView;
    public AppCompatTextView tvRewardTotalCoinCount;

    /**
     * Lazily builds the mail subject from the app name, resolved under an English-only
     * configuration so the subject does not follow the device language.
     */
    @NotNull
    public final LazyValue subjectTitle = LazyFactory.create(new ResultProvider() {
        @Override
        public final Object invoke() {
            // The configuration is copied before setLocales so the activity's own configuration
            // stays untouched; only the derived context sees English.
            final LocaleList localeList = new LocaleList(Locale.ENGLISH);
            final Configuration conf = new Configuration(getResources().getConfiguration());
            conf.setLocales(localeList);
            final Context localizedContext = createConfigurationContext(conf);
            // The app name fills the "%s Feedback" pattern, so an app name of "Paint" gives "Paint
            // Feedback".
            final String format = MessageFormatter.format(new Object[]{
                localizedContext.getString(com.bytedance.R.string.app_name)
            }, 1, "%s Feedback", "format(...)");
            return format;
        }
    });

    /**
     * Support address chosen in the static block; it can be the empty string for the
     * basic-feedback build or when no flag matches.
     */
    @NotNull
    public static final String feedbackEmail;

    /**
     * Option list shared by every instance of this screen; its length and order depend on the
     * flags checked in the static block.
     */
    @NotNull
    public static final List<FeedbackOption> feedbackOptions;

    static {
        // The first matching flag wins, so order matters where a build could match more than one
        // check; several flags lead to the same address.
        if (FeatureFlags.isJigsawApp()) {
            feedbackEmail = "support@puzzle.example";
        } else if (FeatureFlags.isFirstPaletteApp()) {
            feedbackEmail = "support@palette.example";
        } else if (FeatureFlags.isFirstCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isFirstSketchApp()) {
            feedbackEmail = "support@sketch.example";
        } else if (FeatureFlags.isFirstBrushApp() || FeatureFlags.isSecondBrushApp()) {
            feedbackEmail = "support@brush.example";
        } else if (FeatureFlags.isSecondPaletteApp()) {
            feedbackEmail = "support@palette.example";
        } else if (FeatureFlags.isSecondCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isFirstStudioApp() || FeatureFlags.isSecondStudioApp()) {
            feedbackEmail = "support@studio.example";
        } else if (FeatureFlags.isThirdCanvasApp() || FeatureFlags.isFourthCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isThirdStudioApp()) {
            feedbackEmail = "support@studio.example";
        } else if (FeatureFlags.isFifthCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isSecondSketchApp() || FeatureFlags.isThirdSketchApp() || FeatureFlags.isFourthSketchApp()) {
            feedbackEmail = "support@sketch.example";
        } else if (FeatureFlags.isThirdPaletteApp() || FeatureFlags.isFourthPaletteApp()) {
            feedbackEmail = "support@palette.example";
        } else if (FeatureFlags.isFifthSketchApp()) {
            feedbackEmail = "support@sketch.example";
        } else if (FeatureFlags.isFifthPaletteApp() || FeatureFlags.isSixthPaletteApp()) {
            feedbackEmail = "support@palette.example";
        } else if (FeatureFlags.isSixthCanvasApp() || FeatureFlags.isSeventhCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isBasicFeedbackApp()) {
            // The basic-feedback build gets an empty address, the same as an unmatched build in
            // the final branch.
            feedbackEmail = "";
        } else if (FeatureFlags.isSixthSketchApp() || FeatureFlags.isSeventhSketchApp()) {
            feedbackEmail = "support@sketch.example";
        } else if (FeatureFlags.isAnimatedLoginApp() || FeatureFlags.isEighthCanvasApp()) {
            feedbackEmail = "support@canvas.example";
        } else if (FeatureFlags.isThirdBrushApp()) {
            feedbackEmail = "support@brush.example";
        } else {
            feedbackEmail = "";
        }
        List feedbackOptions2;
        // The basic-feedback check comes first here, so that build gets its five options even if a
        // later flag would also match.
        if (FeatureFlags.isBasicFeedbackApp()) {
            feedbackOptions2 = Lists.listOf(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_enough, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_attractive, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_too_many_ads, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_crash_anr, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_others, true));
        } else if (FeatureFlags.isJigsawApp() || FeatureFlags.isJigsawVariantApp()) {
            // Jigsaw builds without subscription get seven options, dropping the two subscription
            // entries that the other jigsaw list of nine includes.
            if (FeatureFlags.isJigsawNoSubscriptionApp()) {
                feedbackOptions2 = Lists.listOf(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_enough, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_attractive, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_too_many_ads, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_ad_not_reward, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_crash_anr, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_jigsaw_pieces_missing, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_others, true));
            } else {
                feedbackOptions2 = Lists.listOf(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_enough, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_attractive, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_too_many_ads, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_subscription_price_too_high, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_ad_not_reward, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_have_ad_after_subscribe, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_crash_anr, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_jigsaw_pieces_missing, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_others, true));
            }
        } else if (FeatureFlags.isSecondPaletteApp() || FeatureFlags.isThirdCanvasApp() || FeatureFlags.isFourthCanvasApp() || FeatureFlags.isSecondStudioApp() || FeatureFlags.isFirstStudioApp() || FeatureFlags.isSecondSketchApp() || FeatureFlags.isFifthCanvasApp() || FeatureFlags.isFourthPaletteApp()) {
            feedbackOptions2 = Lists.listOf(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_enough, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_attractive, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_too_many_ads, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_no_promotional_pics, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_ad_not_reward_hint, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_crash_anr, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_progress_cannot_save, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_others, true));
        } else {
            // mutableListOf is needed here because the next step may append to this list of nine;
            // the other branches build lists that are never changed here.
            feedbackOptions2 = Lists.mutableListOf(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_enough, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_pics_not_attractive, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_too_many_ads, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_subscription_price_too_high, false), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_ad_not_reward, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_have_ad_after_subscribe, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_crash_anr, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_progress_cannot_save, true), new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_others, true));
            // Except for the two excluded builds, the promotional-pictures option is appended
            // after "others", giving ten entries.
            if (!FeatureFlags.isThirdStudioApp() && !FeatureFlags.isSecondCanvasApp()) {
                feedbackOptions2.add(new FeedbackOption(com.paint.by.numbers.coloring.book.theme.joker.R.string.feedback_no_promotional_pics, true));
            }
        }
        // Assigned exactly once, after every branch has settled on a list.
        feedbackOptions = feedbackOptions2;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_feedback);
        final View findViewById = findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.iv_close)");
        final AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById;
        this.closeButton = appCompatImageView;
        // The close button's handler is set as soon as the view is found, before the list is
        // built.
        appCompatImageView.setOnClickListener(new CloseClickListener(this, 8));
        final View findViewById2 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.rv_item_list);
        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.rv_item_list)");
        final RecyclerView rvItemList = (RecyclerView) findViewById2;
        this.rvList = rvItemList;
        // Orientation 1 is vertical and false means items are not laid out in reverse.
        rvItemList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        final FeedbackAdapter mAdapter = new FeedbackAdapter(this);
        this.adapter = mAdapter;
        // The listener is attached before the adapter is given to the RecyclerView and filled.
        mAdapter.listener = new FeedbackAdapterListener(this);
        final RecyclerView recyclerView = this.rvList;
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
            final FeedbackAdapter feedbackAdapter = this.adapter;
            if (feedbackAdapter != null) {
                final List list = FeedbackActivity.feedbackOptions;
                Checks.checkNotNullParameter(list, "list");
                // Old items are cleared and options is pointed at the same static list object,
                // then notifyDataSetChanged rebinds every row.
                feedbackAdapter.items.clear();
                feedbackAdapter.options = (List<FeedbackOption>) list;
                feedbackAdapter.notifyDataSetChanged();
                final View findViewById3 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_submit);
                Checks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_submit)");
                final AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById3;
                (this.tvSubmit = appCompatTextView).setEnabled(false);
                final AppCompatTextView tvSubmit = this.tvSubmit;
                if (tvSubmit != null) {
                    // The submit handler is attached only after the option list has been loaded
                    // into the adapter.
                    tvSubmit.setOnClickListener(new ClickDispatcher2(this, 5));
                    final View findViewById4 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.reward_notify);
                    Checks.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.reward_notify)");
                    this.rewardNotifyView = (RewardNotifyView)findViewById4;
                    final View findViewById5 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_reward_total_coin_count);
                    Checks.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.tv_reward_total_coin_count)");
                    this.tvRewardTotalCoinCount = (AppCompatTextView)findViewById5;
                    // The title view is passed to setStateBarMargin without the null check used
                    // for the other views; the close button gets the same margin call after it.
                    final View viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_title);
                    this.setStateBarMargin(viewById);
                    final AppCompatImageView ivClose = this.closeButton;
                    if (ivClose != null) {
                        this.setStateBarMargin(ivClose);
                        return;
                    }
                    // Each throw branch here runs only when the field just read back is null.
                    Checks.throwUninitializedPropertyAccessException("ivClose");
                    throw null;
                }
                Checks.throwUninitializedPropertyAccessException("tvSubmit");
                throw null;
            }
            Checks.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Checks.throwUninitializedPropertyAccessException("rvList");
        throw null;
    }

    /**
     * Sends a SEND intent carrying address, subject and body, restricted by a mailto selector so
     * only apps that handle mailto links are offered.
     */
    public final void sendFeedbackEmail(final String email, final String subject, final String body) {
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.SENDTO");
        // The SENDTO intent carries only the bare mailto scheme and is used purely as the
        // selector.
        intent.setData(Uri.parse("mailto:"));
        final Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.SEND");
        intent2.putExtra("android.intent.extra.EMAIL", new String[]{email});
        intent2.putExtra("android.intent.extra.SUBJECT", subject);
        intent2.putExtra("android.intent.extra.TEXT", body);
        // With the selector set, the system resolves handlers by the mailto intent but delivers
        // the SEND intent with its extras.
        intent2.setSelector(intent);
        try {
            startActivityTracked(this, intent2);
        }
        catch (Exception ex) {
            ToastUtils.instance.makeText(this, com.paint.by.numbers.coloring.book.theme.joker.R.string.toast_message_no_email_app, 0).show();
        }
    }

    // Launches the intent through SafeDK's ad-click detection.
    public static void startActivityTracked(Context context, Intent intent) {
        // The log line is written on every call, including the null-intent case that returns right
        // after.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent is reported to the ad-click detection before the activity starts.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to the SafeDK touch detector before normal dispatch, and the
        // result of normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
