/*
 * Opens the shared event screen in card mode. Launcher builds its intent through
 * EventScreen.createIntent with this class as the target, and onCreate hands the activity to
 * EventScreen.show with EventType.CARD.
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

public final class CardEventActivity extends BaseAdActivity {

    public static final int DEFAULT_MODE = 0;

    public static final class Launcher {

        /**
         * Only the activity is null-checked here; eventItem may be null, and both it and str pass
         * unchanged to EventScreen.createIntent.
         */
        @NotNull
        public static Intent createIntent(@NotNull FragmentActivity fragmentActivity, @Nullable EventItem eventItem, @NotNull String str) {
            Checks.checkNotNullParameter(fragmentActivity, "context");
            Class<CardEventActivity> cls = CardEventActivity.class;
            return EventScreen.createIntent(fragmentActivity, cls, eventItem, str);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventScreen.show(this, EventType.CARD);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch events are reported to DetectTouchUtils before the normal dispatch, whose result
        // is returned.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
