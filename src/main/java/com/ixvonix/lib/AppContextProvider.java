package com.ixvonix.lib;

/** ContextProvider under the name other callers use. */
public final class AppContextProvider extends ContextProvider {
    private AppContextProvider() {
    }
}
