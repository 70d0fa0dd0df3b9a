/*
 * Callback interface that receives a ConsentState annotated as non-null.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback extends BaseCallback {
  void onResult(@NotNull ConsentState consentState);
}
