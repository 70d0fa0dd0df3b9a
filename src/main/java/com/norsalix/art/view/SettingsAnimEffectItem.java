package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * An option of the "animation effect" setting: it stands for effect on or off, and is selected
 * when it is the current choice.
 */
public final class SettingsAnimEffectItem extends FrameLayout {
    private boolean animEffect;

    public SettingsAnimEffectItem(Context context) {
        super(context);
    }

    public SettingsAnimEffectItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The value this option stands for. */
    public boolean getAnimEffect() {
        return animEffect;
    }

    public void setAnimEffect(boolean animEffect) {
        this.animEffect = animEffect;
    }
}
