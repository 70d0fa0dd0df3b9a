/*
 * Runs the sign-in screen. onCreate finishes at once with RESULT_OK when AuthManager reports a
 * logged-in user; otherwise it shows the login and close buttons and, for one build flag, starts
 * an AnimationHelper. Results come back through onActivityResult: for request 9001 it checks
 * FirebaseAuth, logs a success or failure event and finishes only on success; for request 9002 it
 * passes the result straight back to the caller. onDestroy stops and clears the animation if one
 * was started.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.os.BundleKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvonix.lib.AnimationHelper;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.AppLog;
import com.ixvonix.lib.AuthManager;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatcher;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.Lists;
import com.ixvonix.lib.LoginClickListener;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.ToastUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.Nullable;

public final class LogInActivity extends BaseAdActivity {
    /**
     * Only created for the animated-login build; it stays null otherwise, which tells onDestroy
     * there is nothing to clean up.
     */
    @Nullable
    public AnimationHelper animationHelper;
    public View loginButton;

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        // Every result is logged at error level, whatever its request code.
        super.onActivityResult(requestCode, resultCode, intent);
        final StringBuilder logText = StringBuilders.build("requestCode=", requestCode, " resultCode=", resultCode, " data=");
        // A null intent is appended as the text "null".
        logText.append((intent != null) ? intent.toString() : null);
        AppLog.error("LogInActivity", logText.toString());
        switch (requestCode) {
            case 9001: {
                // Success is taken to be a non-null f on the FirebaseAuth instance; -1 is
                // RESULT_OK.
                if (FirebaseAuth.getInstance().f != null) {
                    this.setResult(-1);
                    final Analytics.EventTracker eventTracker = Analytics.instance;
                    final Bundle bundle = BundleFactory.bundleOf("result", "success");
                    final EventTrackerHolder eventTrackerHolder = EventTrackerHolder.instance;
                    Analytics.EventTracker.logEvent(bundle, "Login_Page_onClick");
                    this.finish();
                    return;
                }
                // On failure the intent extras are flattened into "key:value" pairs joined by
                // commas, so extras a=1 and b=2 give "a:1,b:2"; extras are read in the order
                // keySet returns.
                StringBuilder text = new StringBuilder();
                if (intent != null) {
                    BaseBundle extras = intent.getExtras();
                    if (extras != null) {
                        Iterable<String> keys = extras.keySet();
                        if (keys != null) {
                            int index = 0;
                            for (String key : keys) {
                                int next = index + 1;
                                // index only goes negative after int overflow, which throws
                                // instead of producing a wrong separator.
                                if (index < 0) {
                                    Lists.throwIndexOverflow();
                                    throw null;
                                }
                                if (index != 0) {
                                    text.append(",");
                                }
                                text.append(key).append(":").append(extras.get(key));
                                index = next;
                            }
                        }
                    }
                }
                String s = text.toString();
                // The reason is cut to its first 100 characters so the logged event parameter
                // stays bounded; shorter text is kept whole.
                if (text.length() > 100)
                    s = text.substring(0, 100);

                String message = getString(com.paint.by.numbers.coloring.book.theme.joker.R.string.log_in_failed);
                Checks.checkNotNullExpressionValue(message, "getString(R.string.log_in_failed)");

                // The failure toast is shown and the screen stays open so the user can try again.
                ToastUtils.instance.makeText(this, message, 1, 0).show();
                Analytics.EventTracker tracker = Analytics.instance;
                Bundle eventMsg = BundleKt.bundleOf(new kotlin.Pair<>("result", "fail"),
                        new kotlin.Pair<>("reason", s));
                EventTrackerHolder holder = EventTrackerHolder.instance;
                Analytics.EventTracker.logEvent(eventMsg, "Login_Page_onClick");
                return;
            }
            case 9002: {
                // The result code and intent are forwarded unchanged, then control falls into the
                // empty default.
                this.setResult(resultCode, intent);
                this.finish();
            }
            default:
        }

    }

    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // An already signed-in user never sees the layout; the caller gets RESULT_OK at once.
        if (AuthManager.isLoggedIn(this)) {
            this.setResult(-1);
            this.finish();
            return;
        }
        this.setContentView(com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_log_in);
        final View viewById = this.findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_log_in_app_button);
        Checks.checkNotNullExpressionValue(viewById, "findViewById(R.id.tv_log_in_app_button)");
        this.loginButton = viewById;
        viewById.setOnClickListener(new LoginClickListener(this, 10));
        final View viewById2 = this.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
        Checks.checkNotNullExpressionValue(viewById2, "findViewById(R.id.iv_close)");
        ((AppCompatImageView)viewById2).setOnClickListener(new ClickDispatcher(this, 7));
        // Only this build flag starts the animation, so animationHelper stays null for every other
        // build.
        if (FeatureFlags.isAnimatedLoginApp()) {
            (this.animationHelper = new AnimationHelper()).start(this);
        }
        // The screen-view event is logged only when the layout is actually shown.
        Analytics.EventTracker.trackScreen(Analytics.instance, "Login_Page_onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the animation first, then empties its container; if a helper exists but its
        // container was never set, this throws.
        final AnimationHelper animationHelper = this.animationHelper;
        if (animationHelper != null) {
            LottieAnimationView lottieAnimationView = animationHelper.lottieView;
            if (lottieAnimationView != null) {
                lottieAnimationView.cancelAnimation();
            }
            final ViewGroup allContainer = animationHelper.allContainer;
            if (allContainer != null) {
                allContainer.removeAllViews();
            } else {
                Checks.throwUninitializedPropertyAccessException("allContainer");
                throw null;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
