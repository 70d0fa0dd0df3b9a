package com.ixvonix.lib;

/**
 * A popup waiting its turn in PopupQueueHolder.queue. When it closes, or decides not to show, it
 * must call queue.showNext() so the next one gets its turn.
 */
public interface QueuedPopup {

    /** Higher shows first. */
    int getPriority();

    /** force asks to show even where the popup would normally hold back. */
    boolean canShow(boolean force);

    void show();
}
