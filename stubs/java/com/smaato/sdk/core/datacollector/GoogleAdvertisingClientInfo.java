// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; advertising-id info.
package com.smaato.sdk.core.datacollector;

public final class GoogleAdvertisingClientInfo {
    private final boolean limitAdTrackingEnabled;

    public GoogleAdvertisingClientInfo(final boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTrackingEnabled;
    }
}
