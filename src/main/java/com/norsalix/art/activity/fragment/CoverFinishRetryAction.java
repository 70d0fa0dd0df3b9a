/*
 * Callable action that, when invoked, reads the dialog's binding and posts a
 * CoverFinishRetryRunnable for the same fragment onto the loaded-cover image view after 300 ms,
 * then returns the shared unit value. It follows the same steps as CoverFinishAction and differs
 * only in the runnable it schedules; a null binding at call time ends in the uninitialized-binding
 * error path.
 */
package com.norsalix.art.activity.fragment;

import android.widget.ImageView;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.LuckyFlopBinding;
import com.ixvonix.lib.CoverFinishRetryRunnable;
import com.ixvonix.lib.ResultProvider;

public final class CoverFinishRetryAction extends LambdaBase implements ResultProvider {
    public final LuckyFlopDialogFragment fragment;

    /* Invoke returns Object */
    @Override 
    public final Object invoke() {
        LuckyFlopBinding binding = fragment.binding;
        if (binding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        ImageView ivCoverLoadFinish = binding.ivCoverLoadFinish;
        Checks.checkExpression(ivCoverLoadFinish, "binding.ivCoverLoadFinish");
        LuckyFlopDialogFragment outerFragment = fragment;
        ivCoverLoadFinish.postDelayed(new CoverFinishRetryRunnable(outerFragment), 300L);
        return EventTrackerHolder.UNIT;
    }

    public CoverFinishRetryAction(LuckyFlopDialogFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
