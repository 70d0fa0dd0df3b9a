/*
 * Draws a round gauge whose wave fill rises to shownValue / maxValue of the height inside a ring.
 * setValue clamps the target and animates shownValue toward it. A separate, endless animator
 * sweeps the wave phase from 0 to 1 every 1.5 s while the view is attached. Both animators call
 * invalidate, and onDraw rebuilds the clipped wave path on each frame.
 */
package com.norsalix.art.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The paint bucket: a round gauge filled with a moving wave up to value / maxValue. A new value
 * rises or falls to its level over waveAnimTime milliseconds.
 */
public class WaveProgress extends View {
    private float value;
    /**
     * The level actually drawn. It trails value while levelAnimator runs, and the next animation
     * starts from it.
     */
    private float shownValue;
    private float maxValue = 100f;
    private int waveAnimTime = 1000;
    /**
     * The horizontal wave offset, measured in whole wavelengths from 0 to 1.
     */
    private float phase;
    private ValueAnimator levelAnimator;
    private final ValueAnimator waveAnimator;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clip = new Path();

    public WaveProgress(Context context) {
        this(context, null);
    }

    public WaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#4FC3F7"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4f);
        ringPaint.setColor(Color.parseColor("#0288D1"));
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500L);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        // The target is clamped to [0, maxValue]: with maxValue 100, 150 becomes 100 and -5
        // becomes 0.
        this.value = Math.max(0f, Math.min(value, maxValue));
        // Cancelling first means the new animation starts from the level now shown, with no jump.
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        levelAnimator = ValueAnimator.ofFloat(shownValue, this.value);
        levelAnimator.setDuration(waveAnimTime);
        levelAnimator.addUpdateListener(animation -> {
            shownValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        levelAnimator.start();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        // A zero or negative maximum falls back to 100, which keeps the division in onDraw finite.
        this.maxValue = maxValue <= 0f ? 100f : maxValue;
        invalidate();
    }

    public int getWaveAnimTime() {
        return waveAnimTime;
    }

    public void setWaveAnimTime(int waveAnimTime) {
        this.waveAnimTime = waveAnimTime;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        if (levelAnimator != null) {
            levelAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The stroke width is subtracted so the ring stays inside the view: a 100x80 view gives a
        // radius of 36.
        float radius = Math.min(w, h) / 2f - ringPaint.getStrokeWidth();
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // Canvas y grows downward: with h 80 and 25 of 100, the waterline is at 60.
        float level = h - h * (shownValue / maxValue);
        float amplitude = h / 20f;
        wavePath.reset();
        wavePath.moveTo(0f, h);
        // Samples every 4 px; the sine spans one wavelength per view width and shifts with phase.
        for (int x = 0; x <= (int) w; x += 4) {
            double angle = 2 * Math.PI * (x / w + phase);
            wavePath.lineTo(x, level + (float) Math.sin(angle) * amplitude);
        }
        // Down the right edge and along the bottom, so the area under the wave fills.
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // Restored before drawing the ring, so the ring is not clipped.
        canvas.restore();
        canvas.drawCircle(w / 2f, h / 2f, radius, ringPaint);
    }
}
