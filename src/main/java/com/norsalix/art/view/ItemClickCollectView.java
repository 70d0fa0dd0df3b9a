package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The heart that bursts over a picture when it is collected. Callers place it, make it visible,
 * rewind it with rewind() and play it with playBurst().
 */
public class ItemClickCollectView extends LottieAnimationView {

    public ItemClickCollectView(@NotNull Context context) {
        this(context, null);
    }

    public ItemClickCollectView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAnimation(R.raw.anim_item_click_collect);
    }

    /** Back to the first frame. */
    public void rewind() {
        cancelAnimation();
        setProgress(0f);
    }

    /** Plays the burst once. */
    public void playBurst() {
        playAnimation();
    }
}
