package com.ixvonix.lib;

import com.norsalix.art.activity.FeedbackActivity;

/**
 * Deferred steps of several screens; kind picks the step. Kind 11: the feedback mail, sent after
 * the reward animation has played.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final String first;
    public final String second;

    public RunnableDispatcher(int kind, Object target, String first, String second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((FeedbackActivity) target).sendFeedbackEmail(FeedbackActivity.feedbackEmail, first, second);
        }
    }
}
