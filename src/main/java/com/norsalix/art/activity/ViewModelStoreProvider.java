/*
 * Returns an activity's ViewModelStore when invoked, reading it at call time rather than at
 * construction, and is the store producer for the lazily created view model in
 * EventPropsStoreActivity.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ResultProvider;

public final class ViewModelStoreProvider extends LambdaBase implements ResultProvider {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // Checked through Checks under its field name, then returned.
        Checks.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
