package com.norsalix.art.activity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.PreferenceHelper;

/**
 * Mirrors Play Billing's answer on unlimited hints into the grant preference the store router
 * reads. Only a true from billing grants them; anything else clears the grant.
 */
public final class UnlimitedHintsStateHandler extends LambdaBase implements OneArgFunction {
    public final BasePurchaseActivity owner;

    public UnlimitedHintsStateHandler(final BasePurchaseActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object owned) {
        PreferenceHelper.putBoolean(owner, "prefGrantUnlimitedHints", Boolean.TRUE.equals(owned));
        return EventTrackerHolder.INSTANCE;
    }
}
