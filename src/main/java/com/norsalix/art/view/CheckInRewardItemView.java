/*
 * One day cell in a check-in reward strip, built from layout_check_in_item plus styled attributes.
 * The constructor inflates the layout, binds nine child views into a CheckInRewardItemBinding,
 * applies icons, the day label and two background drawables from attributes, and starts on the
 * future-day background. Callers then drive the cell. setCurrentDayBg switches to the current-day
 * background and starts an animation chosen by reward type. setCheckInItemUI cancels animations
 * and resets the background for a given state. showChecked, setGiftRewardDayState and
 * setRewardState toggle single children. The three animations are created lazily and shared
 * between these calls.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.AlphaAnimationInit;
import com.ixvonix.lib.CheckInRewardItemBinding;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LazyValue;
import com.ixvonix.lib.LazyValues;
import com.ixvonix.lib.RotateAnimationInit;
import com.ixvonix.lib.CurrentDayBackground;
import com.ixvonix.lib.ScaleAnimationInit;
import com.ixvonix.lib.Styleables;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CheckInRewardItemView extends ConstraintLayout {

  /**
   * Assigned once in the constructor, after all nine children are found; every other method
   * reaches the children through it.
   */
  @NotNull
  public CheckInRewardItemBinding binding;

  /**
   * Each of the three is created through LazyValues with the matching Init object and is read only
   * through the typed getters below, which cast getValue() to the animation type.
   */
  @NotNull
  public final LazyValue rotateAnim;

  @NotNull
  public final LazyValue scaleAnim;

  @NotNull
  public final LazyValue alphaAnim;

  /**
   * Read from attributes 0 and 1, defaulting to bg_check_in_current_day and
   * bg_check_in_future_day; the future-day drawable is both the starting background and the one
   * states reset to.
   */
  public int currentDayBg;

  public int futureDayBg;

  private final RotateAnimation getRotateAnimation() {
    return (RotateAnimation) rotateAnim.getValue();
  }

  private final ScaleAnimation getScaleAnimation() {
    return (ScaleAnimation) scaleAnim.getValue();
  }

  private final AlphaAnimation getAlphaAnimation() {
    return (AlphaAnimation) alphaAnim.getValue();
  }

  public CheckInRewardItemView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    // attachToRoot is false and addView follows, so the inflated ConstraintLayout stays a separate
    // child and can serve as the binding's root.
    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_check_in_item, this, false);
    addView(inflate);
    // holds the id of the child being looked up, reported if it is missing
    int missingId = R.id.iv_checked;
    // The lookups nest so that the first missing child stops the chain with missingId naming it;
    // when all nine are found the constructor returns from the innermost block and never reaches
    // the throw below.
    AppCompatImageView ivChecked = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_checked);
    if (ivChecked != null) {
      missingId = R.id.iv_gift;
      AppCompatImageView ivGift = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_gift);
      if (ivGift != null) {
        missingId = R.id.iv_reward_icon_1;
        AppCompatImageView ivRewardIcon1 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_reward_icon_1);
        if (ivRewardIcon1 != null) {
          missingId = R.id.iv_reward_icon_2;
          AppCompatImageView ivRewardIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_reward_icon_2);
          if (ivRewardIcon2 != null) {
            missingId = R.id.iv_reward_number;
            AppCompatImageView ivRewardNumber = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_reward_number);
            if (ivRewardNumber != null) {
              missingId = R.id.iv_reward_number2;
              AppCompatImageView ivRewardNumber2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_reward_number2);
              if (ivRewardNumber2 != null) {
                missingId = R.id.iv_star;
                AppCompatImageView ivStar = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_star);
                if (ivStar != null) {
                  missingId = R.id.tv_day_number;
                  AppCompatTextView tvDayNumber = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_day_number);
                  if (tvDayNumber != null) {
                    missingId = R.id.view_mask;
                    AppCompatImageView viewMask = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.view_mask);
                    if (viewMask != null) {
                      binding = new CheckInRewardItemBinding((ConstraintLayout) inflate, ivChecked,
                          ivGift, ivRewardIcon1, ivRewardIcon2, ivRewardNumber, ivRewardNumber2, ivStar,
                          tvDayNumber, viewMask);
                      rotateAnim = LazyValues.create(RotateAnimationInit.INSTANCE);
                      scaleAnim = LazyValues.create(ScaleAnimationInit.INSTANCE);
                      alphaAnim = LazyValues.create(AlphaAnimationInit.INSTANCE);
                      // Attributes are read only once the binding exists, because their values are
                      // applied straight to its views.
                      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,
                          Styleables.CheckInRewardItemView);
                      Checks.checkNotNullValue(obtainStyledAttributes,
                          "context.obtainStyledAttr…le.CheckInRewardItemView)");
                      // Exceptions raised while applying attributes are printed and swallowed, so
                      // a bad resource leaves the cell partly styled instead of failing
                      // construction; recycle still runs afterwards.
                      try {
                        // Index 4 feeds the first icon, 5 the second icon and 6 the number
                        // background, each defaulting to 0 when unset; index 2 holds the day
                        // label.
                        int resourceId = obtainStyledAttributes.getResourceId(4, 0);
                        int resourceId2 = obtainStyledAttributes.getResourceId(5, 0);
                        int resourceId3 = obtainStyledAttributes.getResourceId(6, 0);
                        String string = obtainStyledAttributes.getString(2);
                        // A missing label falls back to "1", so the text becomes "Day 1".
                        if (string == null) {
                          string = "1";
                        }
                        currentDayBg = obtainStyledAttributes.getResourceId(0,
                            R.drawable.bg_check_in_current_day);
                        futureDayBg = obtainStyledAttributes.getResourceId(1,
                            R.drawable.bg_check_in_future_day);
                        if (resourceId != 0) {
                          binding.ivRewardIcon1.setImageResource(resourceId);
                        }
                        // The second icon and its number are made visible only when attribute 5
                        // is set. Otherwise they keep their layout visibility.
                        if (resourceId2 != 0) {
                          binding.ivRewardIcon2.setVisibility(View.VISIBLE);
                          binding.ivRewardNumber2.setVisibility(View.VISIBLE);
                          binding.ivRewardIcon2.setImageResource(resourceId2);
                        }
                        binding.tvDayNumber.setText("Day " + string);
                        // This is applied even when resourceId3 is 0, and a 0 resource removes the
                        // number's background.
                        binding.ivRewardNumber.setBackgroundResource(resourceId3);
                        // Each cell starts on the future-day background until setCurrentDayBg is
                        // called.
                        binding.root.setBackgroundResource(futureDayBg);
                      } catch (Exception e) {
                        e.printStackTrace();
                      }
                      obtainStyledAttributes.recycle();
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above returned null; missingId then holds that child's id, which
    // is turned into its resource name for the message.
    String resourceName = inflate.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Only shows the check mark; nothing in this view hides it again.
   */
  public final void showChecked() {
    AppCompatImageView appCompatImageView = binding.ivChecked;
    Checks.checkNotNullValue(appCompatImageView, "binding.ivChecked");
    appCompatImageView.setVisibility(View.VISIBLE);
  }

  /**
   * The animation follows the enum ordinal. Ordinal 0 rotates the first reward icon, 1 scales the
   * gift and fades the star, 2 scales the first icon, and any other ordinal changes only the
   * background. Example: ordinal 1 sets currentDayBg and starts two animations at once. The scale
   * animation is shared between the gift and the first icon.
   */
  public final void setCurrentDayBg(@NotNull CurrentDayBackground rewardType) {
    Checks.checkNotNullParameter(rewardType, "rewardType");
    binding.root.setBackgroundResource(currentDayBg);
    int ordinal = rewardType.ordinal();
    if (ordinal == 0) {
      binding.ivRewardIcon1.startAnimation(getRotateAnimation());
    } else if (ordinal == 1) {
      binding.ivGift.startAnimation(getScaleAnimation());
      binding.ivStar.startAnimation(getAlphaAnimation());
    } else if (ordinal == 2) {
      binding.ivRewardIcon1.startAnimation(getScaleAnimation());
    }
  }

  /**
   * State 6 shows the reward icons, hides the gift and star, and cancels scale and alpha. State 9
   * cancels scale. State 13 shows the first icon and its number, hides the gift and star, and
   * cancels scale and alpha. Any other value cancels only the rotation. The last line always
   * resets the background to futureDayBg, so this call undoes setCurrentDayBg's background.
   * Example: state 13 after ordinal 1 stops the gift and star animations and swaps them for the
   * first icon.
   */
  public final void setCheckInItemUI(int state) {
    if (state != 6) {
      if (state != 9) {
        if (state != 13) {
          getRotateAnimation().cancel();
        } else {
          AppCompatImageView appCompatImageView = binding.ivRewardIcon1;
          Checks.checkNotNullValue(appCompatImageView, "binding.ivRewardIcon1");
          appCompatImageView.setVisibility(View.VISIBLE);
          AppCompatImageView appCompatImageView2 = binding.ivRewardNumber;
          Checks.checkNotNullValue(appCompatImageView2, "binding.ivRewardNumber");
          appCompatImageView2.setVisibility(View.VISIBLE);
          AppCompatImageView appCompatImageView3 = binding.ivGift;
          Checks.checkNotNullValue(appCompatImageView3, "binding.ivGift");
          appCompatImageView3.setVisibility(View.GONE);
          AppCompatImageView appCompatImageView4 = binding.ivStar;
          Checks.checkNotNullValue(appCompatImageView4, "binding.ivStar");
          appCompatImageView4.setVisibility(View.GONE);
          getScaleAnimation().cancel();
          getAlphaAnimation().cancel();
        }
      } else {
        binding.root.setBackgroundResource(futureDayBg);
        getScaleAnimation().cancel();
      }
    } else {
      setGiftRewardDayState(true);
      getScaleAnimation().cancel();
      getAlphaAnimation().cancel();
    }
    binding.root.setBackgroundResource(futureDayBg);
  }

  /**
   * true shows both icons and both numbers and hides gift and star; false does the reverse.
   */
  public final void setGiftRewardDayState(boolean rewardVisible) {
    AppCompatImageView appCompatImageView = binding.ivRewardIcon1;
    Checks.checkNotNullValue(appCompatImageView, "binding.ivRewardIcon1");
    appCompatImageView.setVisibility(
        rewardVisible ? View.VISIBLE : View.GONE);
    AppCompatImageView appCompatImageView2 = binding.ivRewardIcon2;
    Checks.checkNotNullValue(appCompatImageView2, "binding.ivRewardIcon2");
    appCompatImageView2.setVisibility(
        rewardVisible ? View.VISIBLE : View.GONE);
    AppCompatImageView appCompatImageView3 = binding.ivRewardNumber;
    Checks.checkNotNullValue(appCompatImageView3, "binding.ivRewardNumber");
    appCompatImageView3.setVisibility(
        rewardVisible ? View.VISIBLE : View.GONE);
    AppCompatImageView appCompatImageView4 = binding.ivRewardNumber2;
    Checks.checkNotNullValue(appCompatImageView4, "binding.ivRewardNumber2");
    appCompatImageView4.setVisibility(
        rewardVisible ? View.VISIBLE : View.GONE);
    AppCompatImageView appCompatImageView5 = binding.ivGift;
    Checks.checkNotNullValue(appCompatImageView5, "binding.ivGift");
    appCompatImageView5.setVisibility(
        !rewardVisible ? View.VISIBLE : View.GONE);
    AppCompatImageView appCompatImageView6 = binding.ivStar;
    Checks.checkNotNullValue(appCompatImageView6, "binding.ivStar");
    appCompatImageView6.setVisibility(
        !rewardVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * The mask is visible only when isVideoState is true; otherwise it is GONE and takes no layout
   * space.
   */
  public final void setRewardState(boolean isVideoState) {
    View view = binding.viewMask;
    Checks.checkNotNullValue(view, "binding.viewMask");
    view.setVisibility(
        isVideoState ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Touches are reported to DetectTouchUtils under the tag "bolts" before normal dispatch.
    DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    if (1 != 0) {
      super.onMeasure(widthSpec, heightSpec);
    } else {
      setMeasuredDimension(0, 0);
    }
  }
}
