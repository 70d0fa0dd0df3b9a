// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; the mediation networks.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
