/*
 * Singleton factory that Lazies.lazyOf uses to build the loading AnimatorSet, which is checked
 * before a badge animation; each invoke returns a new, empty set.
 */
package com.norsalix.art.activity.fragment;

import android.animation.AnimatorSet;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

final class LoadingAnimatorFactory extends LambdaBase implements ResultProvider {
    public static final LoadingAnimatorFactory INSTANCE = new LoadingAnimatorFactory();

    LoadingAnimatorFactory() {
        super(0);
    }

    @Override
    public final AnimatorSet invoke() {
        return new AnimatorSet();
    }
}
