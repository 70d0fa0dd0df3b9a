// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a consumer of non-null values.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
