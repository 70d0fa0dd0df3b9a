/*
 * Returns a new PromotionViewModel for any requested class it can be assigned to, and rejects
 * every other class.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the promotion screen's PromotionViewModel.
 */
public final class PromotionViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
        // Passes for PromotionViewModel or one of its supertypes, such as ViewModel itself, which
        // is why the unchecked cast below holds.
        if (!modelClass.isAssignableFrom(PromotionViewModel.class)) {
            throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
        }
        return (T) new PromotionViewModel();
    }
}
