/*
 * Lazily yields an activity's default ViewModelProvider.Factory; the constructor only keeps the
 * activity, and invoke asks it for the factory at call time, which suits the factory-producer slot
 * of a ViewModelLazy.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class DefaultViewModelFactoryProvider extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        // Checked through Checks under the expression name, then returned unchanged.
        Checks.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
