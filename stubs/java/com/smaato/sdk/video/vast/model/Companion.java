// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a VAST model and its builder.
package com.smaato.sdk.video.vast.model;

public class Companion {
    public static class Builder {
    }
}
