package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Finds a view model kept by another fragment, so a dialog shares its parent page's state.
 */
public final class FragmentLookup {
    private FragmentLookup() {
    }

    public static <T extends ViewModel> T obtainViewModel(Class<T> modelClass, Fragment owner) {
        return new ViewModelProvider(owner).get(modelClass);
    }
}
