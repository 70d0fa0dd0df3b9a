package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norsalix.art.banner.BannerInfoTheme;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started when the promoted app is installed: runs showExitReward (in
 * ExitRewardCoroutine.kt), which waits a second and then sends the reward. The continuation
 * argument is kept for the callers' constructor shape.
 */
public final class ExitRewardCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final View okTop;
    private final View okBottom;
    private final TextView message;
    private final OpenGpBannerDialog dialog;
    private final BannerInfoTheme theme;
    private final View button;

    public ExitRewardCoroutine(View okTop, View okBottom, TextView message, OpenGpBannerDialog dialog,
            BannerInfoTheme theme, View button, @Nullable Continuation<?> completion) {
        this.okTop = okTop;
        this.okBottom = okBottom;
        this.message = message;
        this.dialog = dialog;
        this.theme = theme;
        this.button = button;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ExitRewardCoroutineKt.showExitReward(okTop, okBottom, message, dialog, theme, button, continuation);
    }
}
