package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide queue of popups, shown one at a time by priority.
 */
public final class PopupQueueHolder {
    public static final PopupQueue queue = new PopupQueue();

    private PopupQueueHolder() {
    }

    public static final class PopupQueue {
        private final List<QueuedPopup> waiting = new ArrayList<>();

        public synchronized void add(final QueuedPopup popup) {
            waiting.add(popup);
        }

        /**
         * Shows the highest-priority waiting popup that can show; popups that cannot are dropped.
         * Does nothing once the queue is empty.
         */
        public void showNext() {
            while (true) {
                final QueuedPopup next;
                synchronized (this) {
                    if (waiting.isEmpty()) {
                        return;
                    }
                    QueuedPopup best = waiting.get(0);
                    for (final QueuedPopup popup : waiting) {
                        if (popup.getPriority() > best.getPriority()) {
                            best = popup;
                        }
                    }
                    waiting.remove(best);
                    next = best;
                }
                if (next.canShow(false)) {
                    next.show();
                    return;
                }
            }
        }
    }
}
