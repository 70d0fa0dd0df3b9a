/*
 * Runs a deferred UI step on a host chosen by kind, casting the untyped host to the screen that
 * kind expects. Unknown kinds throw.
 */
package com.ixvonix.lib;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.HalloweenPromotionActivity;

/**
 * Deferred step chosen by kind: 6 hides the collect animation of the daily detail screen, 10 gives
 * the promotion title its gold gradient once it has been measured.
 */
public final class ActivityRunnable implements Runnable {
    public final Object host;
    public final int kind;

    public ActivityRunnable(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                View collect = ((DailyDetailActivity) host).collectAnimation;
                // The collect animation view may be absent, so a null view is skipped.
                if (collect != null) {
                    collect.setVisibility(View.GONE);
                }
                break;
            }
            case 10: {
                AppCompatTextView title = ((HalloweenPromotionActivity) host).tvTopTitle;
                // A zero width means the title has not been laid out yet, so the shader is
                // skipped. The title's height sets the vertical extent of the gradient.
                if (title != null && title.getWidth() > 0) {
                    title.getPaint().setShader(new LinearGradient(0f, 0f, 0f, title.getHeight(),
                            0xFFFFE9A8, 0xFFE0A030, Shader.TileMode.CLAMP));
                    // Invalidate forces a redraw so the new shader shows.
                    title.invalidate();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown runnable kind " + kind);
        }
    }
}
