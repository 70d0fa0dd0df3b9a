package com.ixvonix.lib;

import androidx.annotation.Nullable;

/**
 * The windows (items) and periods of a media playlist. Subclasses say how many there are and
 * fill in Window and Period; the neighbour lookups here assume no repeat and no shuffle.
 */
public abstract class MediaTimeline {

    /** One playlist item. */
    public static class Window {
        @Nullable
        public Object uid;
        public long durationUs;
        public boolean isSeekable;
    }

    /** One media period of a window. */
    public static class Period {
        @Nullable
        public Object id;
        @Nullable
        public Object uid;
        public int windowIndex;
        public long durationUs;
    }

    /** A period as saved to and restored from a Bundle (see DispatchAdapter kind 10). */
    public static final class PeriodInfo extends Period implements BundleConvertible {
        public static final String KEY_WINDOW_INDEX = PlatformUtil.toFieldKey(0);
        public static final String KEY_DURATION_US = PlatformUtil.toFieldKey(1);
        public static final String KEY_POSITION_IN_WINDOW_US = PlatformUtil.toFieldKey(2);
        public static final String KEY_IS_PLACEHOLDER = PlatformUtil.toFieldKey(3);
        public static final String KEY_AD_SCHEDULE = PlatformUtil.toFieldKey(4);

        public long positionInWindowUs;
        public AdSchedule adSchedule = AdSchedule.NONE;
        public boolean isPlaceholder;

        public PeriodInfo set(@Nullable Object id, @Nullable Object uid, int windowIndex, long durationUs, long positionInWindowUs,
                              AdSchedule adSchedule, boolean isPlaceholder) {
            this.id = id;
            this.uid = uid;
            this.windowIndex = windowIndex;
            this.durationUs = durationUs;
            this.positionInWindowUs = positionInWindowUs;
            this.adSchedule = adSchedule;
            this.isPlaceholder = isPlaceholder;
            return this;
        }
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    /** Index of the period with this uid, or -1. */
    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** The window after windowIndex, or -1 at the end (repeat mode 2 starts over, 1 repeats). */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    /** The window before windowIndex, or -1 at the start (repeat mode 2 wraps, 1 repeats). */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex - 1;
    }
}
