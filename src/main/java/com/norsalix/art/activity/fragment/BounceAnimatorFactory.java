/*
 * Singleton factory that Lazies.lazyOf uses to build the fragment's bounce AnimatorSet; each
 * invoke call returns a new, empty set.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

final class BounceAnimatorFactory extends LambdaBase implements ResultProvider {
    public static final BounceAnimatorFactory INSTANCE = new BounceAnimatorFactory();

    BounceAnimatorFactory() {
        super(0);
    }

    @Override
    public final AnimatorSet invoke() {
        return new AnimatorSet();
    }
}
