package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NoArgFunction;
import com.ixvonix.lib.SignAdapter;
import com.ixvonix.lib.TaskViewModel;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.SignStatusEnum;

/**
 * Runs once the sign-in reward was granted: marks the day signed, redraws it, and saves the
 * sign-in so the next day unlocks tomorrow.
 */
public final class SignRewardAction extends LambdaBase implements NoArgFunction<kotlin.Unit> {
    public final ItemSignInfo info;
    public final SignAdapter adapter;
    public final int position;
    public final TaskListDialogFragment dialog;

    public SignRewardAction(final ItemSignInfo info, final SignAdapter adapter, final int position, final TaskListDialogFragment dialog) {
        super(0);
        this.info = info;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final kotlin.Unit invoke() {
        info.setStatus(SignStatusEnum.SIGN_STATUS_SIGNED.getValue());
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        TaskViewModel.recordSignIn();
        return kotlin.Unit.INSTANCE;
    }
}
