/*
 * A text view whose setBackgroundColor fills an oval with the given colour instead of the whole
 * rectangle, so a square view gets a circular background. Construction and measuring follow
 * AppCompatTextView, and touches are reported to DetectTouchUtils before normal dispatch.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CircleTextView extends AppCompatTextView {

  public CircleTextView(@NotNull Context context,
      @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void setBackgroundColor(int color) {
    // A new ShapeDrawable is made on each call and drawn over the view's bounds, so the oval
    // stretches with the view: an equal width and height gives a circle, unequal ones an ellipse.
    ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
    shapeDrawable.getPaint().setColor(
        color);
    setBackground(shapeDrawable);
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
