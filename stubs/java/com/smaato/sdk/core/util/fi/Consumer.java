// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a functional interface.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T value);
}
