/*
 * Renders a centred, single-line count badge that starts hidden and takes its size from the static
 * useLargeLayout flag. That flag selects the text size, the padding and the measured size
 * together, so all three switch as a set. Background and text colour come from fixed resources.
 * The typeface becomes sans-serif-medium only when FeatureFlags.useMediumTypeface() returns true.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.TextViewCompat;

import com.ixvonix.lib.ColorResources;
import com.ixvonix.lib.DimensUtils;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.NumberUtils;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdTicketCountView extends RobotoMediumTextView {

  /**
   * Read once when the class loads, so a later change to the flag does not affect badges created
   * afterwards.
   */
  public static final boolean useLargeLayout = FeatureFlags.isLargeLayout();

  public AdTicketCountView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    // The view stays hidden until a caller makes it visible.
    setGravity(Gravity.CENTER);
    setMaxLines(1);
    setVisibility(View.GONE);
    if (FeatureFlags.useMediumTypeface()) {
      setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
    setBackgroundResource(getBg());
    setTextColor(getTextColor());
    // The count is 18sp in the large layout, 14sp otherwise.
    setTextSize(TypedValue.COMPLEX_UNIT_SP,
        useLargeLayout ? 18 : 14);
    // The start padding is much wider than the end padding, 48dp against 11dp in the large layout
    // and 33dp against 3dp otherwise, so the centred text sits in the space between them. Values
    // are converted to pixels and rounded.
    setPaddingRelative(
        NumberUtils.roundToInt(DimensUtils.dpToPx(useLargeLayout ? 48.0f : 33.0f)),
        0,
        NumberUtils.roundToInt(DimensUtils.dpToPx(useLargeLayout ? 11.0f : 3.0f)),
        0);
  }

  private int getTextColor() {
    Context context = getContext();
    return androidx.core.content.ContextCompat.getColor(
        context,
        R.color.default_ticket_count_text_color);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The badge is always 90x33dp or 70x26dp, regardless of text length or the parent's measure
    // specs.
    setMeasuredDimension(
        (int) DimensUtils.dpToPx(useLargeLayout ? 90.0f : 70.0f),
        (int) DimensUtils.dpToPx(useLargeLayout ? 33.0f : 26.0f));
  }

  private int getBg() {
    return R.drawable.bg_ad_ticket_count_style_1;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Touches are reported to DetectTouchUtils under the tag "bolts", then dispatched normally.
    DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }
}
