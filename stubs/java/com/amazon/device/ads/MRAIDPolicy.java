// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; the MRAID policies.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
