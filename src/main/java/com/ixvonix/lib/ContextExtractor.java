package com.ixvonix.lib;

import android.content.Context;

/** Reads the store the app was installed from, for reports. */
public interface ContextExtractor {
    String getInstallerSource(Context context);
}
