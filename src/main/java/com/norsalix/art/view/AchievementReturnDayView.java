/*
 * Inflates an eight-step return-day layout and offers a static check, DayCheck.shouldShow, that
 * callers use to decide whether to show it. The check fails when any of the three return-day
 * feature flags rules it out or when DayCache.entries is null. Otherwise it passes unless the day
 * saved under pref_achievement_return_day_close_day equals today's date. The constructor collects
 * the eight level views into a local map keyed 1 to 8 and installs a click listener. The listener
 * field is set from outside and holds a Listener, which declares no methods.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DayCache;
import com.ixvonix.lib.FeatureFlags;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ViewClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AchievementReturnDayView extends ConstraintLayout {

  public static final int defaultDayIndex = 0;

  @Nullable
  public Listener listener;

  public final static class DayCheck {

    /**
     * The cheap flag checks run before the cache and preference reads, so a disabled or skipped
     * feature never touches preferences.
     */
    public static boolean shouldShow(@NotNull FragmentActivity fragmentActivity) {
      if (FeatureFlags.isReturnDayDisabled()) {
        return false;
      }
      if (FeatureFlags.isReturnDaySkipped() || FeatureFlags.isReturnDayBlocked()) {
        return false;
      }
      LinkedHashMap dayCache = DayCache.entries;
      if (Checks.areEqual(dayCache, null)) {
        return false;
      }
      // Only the calendar day is compared because the time is dropped by the yyyy-MM-dd pattern in
      // the default locale. Example: if the saved close day equals today's string the result is
      // false, and on the next day the strings differ and it becomes true again.
      String currentDayStr = new SimpleDateFormat("yyyy-MM-dd",
          Locale.getDefault()).format(
          new Date());
      // For the comparison to match, the stored value has to be written in the same yyyy-MM-dd
      // format.
      String closedDayStr = PreferenceHelper.getString(
          fragmentActivity,
          "pref_achievement_return_day_close_day");
      return !Checks.areEqual(currentDayStr, closedDayStr);
    }
  }

  public interface Listener {

  }

  public AchievementReturnDayView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    Map<Integer, View> dayViewMapping = new LinkedHashMap<>();
    // attachToRoot is true, so the layout's children become direct children of this
    // ConstraintLayout and the findViewById calls below search them.
    LayoutInflater.from(context).inflate(R.layout.view_achievement_return_day, this, true);
    ProgressBar progressBar = findViewById(R.id.progress);
    Checks.checkNotNullValue(progressBar, "findViewById(R.id.progress)");
    ProgressBar progress = progressBar;
    View levelView = findViewById(R.id.cl_level_1);
    Checks.checkNotNullValue(levelView, "findViewById(R.id.cl_level_1)");
    // Each key N is paired with the view whose id is cl_level_N, so day numbers 1 to 8 index the
    // level views directly.
    dayViewMapping.put(1, levelView);
    View levelView2 = findViewById(R.id.cl_level_2);
    Checks.checkNotNullValue(levelView2, "findViewById(R.id.cl_level_2)");
    dayViewMapping.put(2, levelView2);
    View levelView3 = findViewById(R.id.cl_level_3);
    Checks.checkNotNullValue(levelView3, "findViewById(R.id.cl_level_3)");
    dayViewMapping.put(3, levelView3);
    View levelView4 = findViewById(R.id.cl_level_4);
    Checks.checkNotNullValue(levelView4, "findViewById(R.id.cl_level_4)");
    dayViewMapping.put(4, levelView4);
    View levelView5 = findViewById(R.id.cl_level_5);
    Checks.checkNotNullValue(levelView5, "findViewById(R.id.cl_level_5)");
    dayViewMapping.put(5, levelView5);
    View levelView6 = findViewById(R.id.cl_level_6);
    Checks.checkNotNullValue(levelView6, "findViewById(R.id.cl_level_6)");
    dayViewMapping.put(6, levelView6);
    View levelView7 = findViewById(R.id.cl_level_7);
    Checks.checkNotNullValue(levelView7, "findViewById(R.id.cl_level_7)");
    dayViewMapping.put(7, levelView7);
    View levelView8 = findViewById(R.id.cl_level_8);
    Checks.checkNotNullValue(levelView8, "findViewById(R.id.cl_level_8)");
    dayViewMapping.put(8, levelView8);
    setOnClickListener(new ViewClickListener(this, 6));
    LinkedHashMap dayCache = DayCache.entries;
  }

  @Nullable
  public final Listener getListener() {
    return listener;
  }

  public final void setListener(@Nullable Listener listener) {
    this.listener = listener;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // Each touch is passed to DetectTouchUtils.viewOnTouch with the tag "bolts" before normal
    // dispatch, whose result is returned unchanged.
    DetectTouchUtils.viewOnTouch("bolts", this, motionEvent);
    return super.dispatchTouchEvent(motionEvent);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (1 != 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      setMeasuredDimension(0, 0);
    }
  }
}
