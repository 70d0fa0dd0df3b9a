/*
 * Shared one-argument function given to list fragments as their highlightAreaListener. invoke
 * casts its argument to Boolean, so any other type throws ClassCastException and null throws
 * NullPointerException, and it returns EventTrackerHolder.INSTANCE.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;

public final class HighlightAreaListener extends LambdaBase implements OneArgFunction {
    public static final HighlightAreaListener instance = new HighlightAreaListener();

    public HighlightAreaListener() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return EventTrackerHolder.INSTANCE;
    }
}
