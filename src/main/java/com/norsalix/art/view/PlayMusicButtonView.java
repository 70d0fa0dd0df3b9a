/*
 * A music button built in code: a full-size image that starts on the suspend drawable, with an
 * indeterminate spinner stacked over it. The spinner stays hidden until a caller shows it. Callers
 * reach both children through the public fields or the two getters, and one click listener covers
 * the whole frame.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.paint.by.numbers.coloring.book.theme.joker.R;

/**
 * The painting screen's music button: an icon showing play or pause, with a spinner over it while
 * the music buffers. getIconView and getAnimView name the same two views.
 */
public class PlayMusicButtonView extends FrameLayout {
    public final ImageView ivMusicState;
    public final ProgressBar pbMusicLoading;

    public PlayMusicButtonView(Context context) {
        this(context, null);
    }

    public PlayMusicButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivMusicState = new ImageView(context);
        ivMusicState.setImageResource(R.drawable.ic_music_suspend);
        addView(ivMusicState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pbMusicLoading = new ProgressBar(context);
        pbMusicLoading.setIndeterminate(true);
        // Hidden at first; it is added after the icon, so once shown it draws over it.
        pbMusicLoading.setVisibility(View.GONE);
        addView(pbMusicLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public ImageView getIconView() {
        return ivMusicState;
    }

    public ProgressBar getAnimView() {
        return pbMusicLoading;
    }

    public void setButtonOnClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
