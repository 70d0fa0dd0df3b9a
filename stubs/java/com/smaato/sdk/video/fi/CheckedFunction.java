// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a function that may throw.
package com.smaato.sdk.video.fi;

public interface CheckedFunction<T, R> {
    R apply(T value) throws Exception;
}
