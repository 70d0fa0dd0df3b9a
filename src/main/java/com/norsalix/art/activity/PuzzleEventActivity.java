/*
 * Opens the puzzle event screen: onCreate hands this activity and EventType.PUZZLE to
 * EventScreen.show, and Launcher builds the matching intent through EventScreen.createIntent with
 * this class as the target.
 */
package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.Checks;
import com.norsalix.art.model.EventItem;
import com.norsalix.art.model.EventType;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PuzzleEventActivity extends BaseAdActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventScreen.show(this, EventType.PUZZLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { DetectTouchUtils.activityOnTouch("bolts", ev); return super.dispatchTouchEvent(ev); }

    public static final class Launcher {
        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity context, @Nullable EventItem event, @NotNull String referrer) {
            Checks.checkParameter(context, "context");
            return EventScreen.createIntent(context, PuzzleEventActivity.class, event, referrer);
        }
    }
}
