/*
 * Supplies, when invoked, a DialogViewModelFactory built from the given activity's Application.
 * CheckInRewardDialog passes it as the factory producer for its lazily created DialogViewModel, so
 * the factory is made only when that view model is first requested.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.DialogViewModelFactory;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullChecks;
import com.ixvonix.lib.ResultProvider;

public final class ViewModelFactoryProvider extends LambdaBase implements ResultProvider {
    public final FragmentActivity activity;

    @Override
    public final Object invoke() {
        Application application = activity.getApplication();
        // A null Application fails this check before any factory is built.
        NullChecks.checkNotNullExpressionValue(application, "parentActivity.application");
        return new DialogViewModelFactory(application);
    }

    public ViewModelFactoryProvider(FragmentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
