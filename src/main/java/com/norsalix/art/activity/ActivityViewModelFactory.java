/*
 * Supplies the activity's default ViewModelProvider.Factory on demand. SettingsActivity passes it
 * to ViewModelLazy as the factory provider, which calls invoke when the settings view model is
 * first created, and the factory is checked with Checks.notNull before being returned.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class ActivityViewModelFactory extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    public ActivityViewModelFactory(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Checks.notNull(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
