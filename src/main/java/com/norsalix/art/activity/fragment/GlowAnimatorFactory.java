/*
 * Singleton factory that Lazies.lazyOf uses to build the fragment's glow AnimatorSet; each invoke
 * call returns a new, empty set.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

final class GlowAnimatorFactory extends LambdaBase implements ResultProvider {
    public static final GlowAnimatorFactory INSTANCE = new GlowAnimatorFactory();

    GlowAnimatorFactory() {
        super(0);
    }

    @Override
    public final AnimatorSet invoke() {
        return new AnimatorSet();
    }
}
