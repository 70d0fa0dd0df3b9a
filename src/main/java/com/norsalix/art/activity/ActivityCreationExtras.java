/*
 * Supplies the activity's default view-model creation extras on demand. SettingsActivity passes it
 * to ViewModelLazy as the extras provider, and invoke checks the returned extras with
 * Checks.notNull before handing them back.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class ActivityCreationExtras extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    public ActivityCreationExtras(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Checks.notNull(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
