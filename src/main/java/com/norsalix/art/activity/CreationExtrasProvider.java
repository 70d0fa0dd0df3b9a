/*
 * Supplies an activity's default view-model creation extras on demand; the constructor only stores
 * the activity, and the extras are read from it each time invoke runs, so the object can be built
 * before the activity is created.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class CreationExtrasProvider extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        // The extras are checked through Checks, labelled with their source expression, before
        // being returned as a plain Object.
        Checks.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
