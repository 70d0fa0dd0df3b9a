/*
 * Abstract MediaTimeline that answers every query by delegating to a wrapped timeline. Counts and
 * window navigation are final and always pass straight through. Subclasses can change only the
 * period lookups, getWindow and getUidOfPeriod.
 */
package com.ixvonix.lib;

public abstract class ForwardingTimeline extends MediaTimeline {
    /**
     * Every method here reads this field, so it must be non-null before any query is made.
     */
    public final MediaTimeline timeline;

    public ForwardingTimeline(MediaTimeline timeline) {
        this.timeline = timeline;
    }

    /**
     * Non-final, like getPeriod, getWindow and getUidOfPeriod, so a subclass can remap how periods
     * are identified.
     */
    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public MediaTimeline.Period getPeriod(int i, MediaTimeline.Period period, boolean z) {
        return this.timeline.getPeriod(i, period, z);
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public MediaTimeline.Window getWindow(int i, MediaTimeline.Window window, long j) {
        return this.timeline.getWindow(i, window, j);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.timeline.getUidOfPeriod(i);
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.timeline.getFirstWindowIndex(z);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.timeline.getLastWindowIndex(z);
    }

    @Override
    public final int getPreviousWindowIndex(int i, int i2, boolean z) {
        return this.timeline.getPreviousWindowIndex(i, i2, z);
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.timeline.getNextWindowIndex(i, i2, z);
    }
}
