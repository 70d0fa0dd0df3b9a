/*
 * Shows a fixed-size Lottie animation, loaded from the asset achievement_finish_animation.json,
 * that plays once each time the view is attached. The two-argument constructor delegates to the
 * three-argument one, which sets up playback. Attaching to a window starts the animation and
 * detaching cancels it, so a re-attached view plays it again. Measurement is forced to a 290dp
 * square, and every touch that reaches the view is consumed.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.DimensUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AchievementFinishAnimationView extends LottieAnimationView {

  public AchievementFinishAnimationView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    playAnimation();
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancelAnimation();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // super.onMeasure runs first, then its result is replaced by a 290dp square whatever the
    // parent's measure specs asked for.
    setMeasuredDimension((int) DimensUtils.dpToPx(290.0f), (int) DimensUtils.dpToPx(290.0f));
  }

  public AchievementFinishAnimationView(@NotNull Context context,
      @Nullable AttributeSet attributeSet,
      int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    // A repeat count of 0 makes the animation play once and stop on its last frame.
    setRepeatCount(0);
    setRepeatMode(1);
    // Composition caching is turned off, so each new instance parses the JSON asset again.
    setCacheComposition(false);
    setAnimation("achievement_finish_animation.json");
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(@Nullable MotionEvent motionEvent) {
    // Returning true consumes every touch here, so taps on the animation never fall through to
    // views beneath it.
    return true;
  }
}
