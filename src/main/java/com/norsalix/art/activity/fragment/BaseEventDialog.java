package com.norsalix.art.activity.fragment;

/**
 * Base of the event introduction dialogs; BaseDialogFragment tells its listener when it closes.
 */
public abstract class BaseEventDialog extends BaseDialogFragment {

    public interface OnDismissListener extends DismissListener {
    }
}
