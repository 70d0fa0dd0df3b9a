package com.ixvonix.lib;

/** ContextProvider under the name other callers use. */
public final class AppContextHolder extends ContextProvider {
    private AppContextHolder() {
    }
}
