/*
 * A horizontal RecyclerView that ignores user touch: it neither intercepts nor handles touch
 * events, so gestures go back to the parent and the list moves only when code scrolls it. The
 * timer field is set from outside. On detach the timer is cancelled, purged and cleared, so its
 * scheduled tasks stop with the view.
 */
package com.norsalix.art.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Timer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoScrollRecyclerView extends RecyclerView {

  public static final int initialScrollPosition = 0;

  @Nullable
  public Timer timer;

  public AutoScrollRecyclerView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public final boolean onTouchEvent(@Nullable MotionEvent motionEvent) {
    // Returning false from both touch hooks keeps drags and flings from ever reaching the layout
    // manager.
    return false;
  }

  @Override
  public final boolean onInterceptTouchEvent(@Nullable MotionEvent motionEvent) {
    return false;
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The field is public and may be null, so each use reads it and checks it before calling.
    Timer timer = this.timer;
    if (timer != null) {
      timer.cancel();
    }
    Timer timer2 = this.timer;
    if (timer2 != null) {
      timer2.purge();
    }
    // Clearing the field means a later attach starts with no timer until a caller sets a new one.
    this.timer = null;
  }

  public AutoScrollRecyclerView(@NotNull Context context,
      @Nullable AttributeSet attributeSet,
      int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    getContext();
    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and reverseLayout false lays the items out
    // from start to end.
    setLayoutManager(new LinearLayoutManager(
        getContext(), 0, false));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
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
