/*
 * Listens for telephony display-info changes and reports a network type code to its
 * NetworkStateTracker owner.
 */
package com.ixvonix.lib;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkStateTracker owner;

    public NetworkTypeCallback(NetworkStateTracker owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        boolean isCellular = true;
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3, 4 and 5 leave the flag true. For example, an override of 4 reports 10,
        // while 0 or 2 reports 5.
        if (overrideNetworkType != 3 && overrideNetworkType != 4 && overrideNetworkType != 5) {
            isCellular = false;
        }
        NetworkStateTracker.updateNetworkType(owner, isCellular? 10 : 5);
    }
}
