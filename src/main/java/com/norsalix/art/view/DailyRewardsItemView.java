/*
 * Builds the row in code from left to right: a square preview, a middle column that takes the
 * spare width, and the coin text. The middle column holds the description, a horizontal progress
 * bar and a count text, and both start hidden until setProgress is called. setCoinsAmount stores
 * the amount for getRewardAmount as it sets the label. iconView is the same object as
 * previewImage.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.MultiTaskRunnable;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * One row of the coin bonus screen: a picture, a description, an optional progress and the coins
 * the row pays.
 */
public final class DailyRewardsItemView extends LinearLayout {
    public final ImageView previewImage;
    public final View iconView;
    @Nullable
    public WeakReference<Bitmap> previewBitmapRef;
    private final TextView descriptionText;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView coinsText;
    private int rewardAmount;

    public DailyRewardsItemView(Context context) {
        this(context, null);
    }

    public DailyRewardsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 48 dp to pixels and drops the fraction. At density 2.75 this gives 132 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImage, new LayoutParams(size, size));
        // An alias, not a second view, so changes through iconView affect previewImage.
        iconView = previewImage;
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        descriptionText = new TextView(context);
        middle.addView(descriptionText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(GONE);
        middle.addView(progressBar);
        progressText = new TextView(context);
        progressText.setVisibility(GONE);
        middle.addView(progressText);
        // Zero width with weight 1 makes the column take whatever width the image and coin text
        // leave.
        addView(middle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        coinsText = new TextView(context);
        addView(coinsText);
    }

    public void setDescriptionText(CharSequence text) {
        descriptionText.setText(text);
    }

    public void setCoinsAmount(int amount) {
        rewardAmount = amount;
        // Locale.ROOT keeps ASCII digits in every locale. An amount of 30 shows "+30".
        coinsText.setText(String.format(Locale.ROOT, "+%d", amount));
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    /** Shows current out of max; with showCount the numbers are written under the bar. */
    public void setProgress(int current, int max, boolean showCount) {
        progressBar.setVisibility(VISIBLE);
        progressBar.setMax(max);
        // Current is clamped to max. Current 7 with max 5 gives a full bar and the text "5/5".
        progressBar.setProgress(Math.min(current, max));
        progressText.setVisibility(showCount ? VISIBLE : GONE);
        // The text is written even when hidden, so it is already current when showCount later
        // reveals it.
        progressText.setText(String.format(Locale.ROOT, "%d/%d", Math.min(current, max), max));
    }

    /** Loads the finished picture file into the row once the row is laid out. */
    public void setIcon(@Nullable String finishedImagePath) {
        previewImage.post(new MultiTaskRunnable(15, finishedImagePath, this));
    }
}
