/*
 * Supplies the activity's ViewModelStore on demand. ViewModelLazy in SettingsActivity calls invoke
 * to find where the settings view model is kept, and the result is checked with Checks.notNull.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class ActivityViewModelStore extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    public ActivityViewModelStore(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Checks.notNull(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
