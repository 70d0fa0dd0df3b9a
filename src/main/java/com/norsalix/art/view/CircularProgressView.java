/*
 * Draws a ring-shaped progress indicator: a full inactive circle with an active arc on top whose
 * length is progress out of max. Colours and stroke width come from resource defaults, overridden
 * by styled attributes when an AttributeSet is given, and are stored in two stroke paints.
 * progress and max are public fields read at draw time. setColor replaces only the active paint's
 * colour with a translucent form of the given colour.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.ixvonix.lib.Styleables;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class CircularProgressView extends View {

  public final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public float strokeWidth;

  public int progress = 0;
  public int max = 0;

  public final RectF arcBounds = new RectF();

  public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    Resources resources = getResources();
    strokeWidth = resources.getDimension(R.dimen.default_circular_progress_stroke_width);
    int activeColor = getResources().getColor(R.color.default_circular_progress_active_color);
    int inactiveColor = getResources().getColor(R.color.default_circular_progress_inactive_color);

    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.CircularProgressView);
      activeColor = typedArray.getColor(0, getResources().getColor(R.color.default_circular_progress_active_color));
      inactiveColor = typedArray.getColor(1, getResources().getColor(R.color.default_circular_progress_inactive_color));
      strokeWidth = typedArray.getDimension(2, resources.getDimension(R.dimen.default_circular_progress_stroke_width));
      typedArray.recycle();
    }

    activePaint.setColor(activeColor);
    activePaint.setStyle(Paint.Style.STROKE);
    activePaint.setStrokeWidth(strokeWidth);
    // Only the active arc gets round caps, so its ends are rounded while the closed inactive ring
    // needs none.
    activePaint.setStrokeCap(Paint.Cap.ROUND);
    activePaint.setAntiAlias(true);

    inactivePaint.setColor(inactiveColor);
    inactivePaint.setStyle(Paint.Style.STROKE);
    inactivePaint.setStrokeWidth(strokeWidth);
    inactivePaint.setAntiAlias(true);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Insetting the bounds by half the stroke keeps the whole stroke inside the view; for example
    // an 8px stroke on a 100px view gives bounds from 4 to 96.
    float radius = strokeWidth / 2.0f;
    arcBounds.set(radius, radius, getWidth() - radius, getHeight() - radius);

    // 270 degrees is the top of the circle, because Canvas angles start at the right-hand side and
    // grow clockwise.
    float startAngle = 270.0f;
    float sweepAngle = 360.0f;
    // Example: progress 3 with max 4 gives 1080/4 = 270 degrees; a max of 0 or less draws no
    // active arc and avoids dividing by zero.
    float activeSweepAngle = max > 0 ? (360 * progress) / (float) max : 0.0f;

    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, inactivePaint);
    canvas.drawArc(arcBounds, startAngle, activeSweepAngle, false, activePaint);
  }

  @Override
  public void setBackgroundColor(int color) {
    ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
    shapeDrawable.getPaint().setColor(color);
    setBackground(shapeDrawable);
  }

  public void setColor(int color) {
    // Only alpha changes and the RGB is kept. Example: white has luminance 1, which gives alpha
    // 204, and black has luminance 0, which gives alpha 128.
    boolean isDarkBackground = ColorUtils.calculateLuminance(color) < .5f;
    int transparentActiveColor = Color.argb(isDarkBackground ? 128 : 204, Color.red(color), Color.green(color), Color.blue(color));
    activePaint.setColor(transparentActiveColor);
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
