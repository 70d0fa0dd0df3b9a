// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; a bid slot.
package com.amazon.device.ads;

public class DTBAdSize {
    /** The slot would name the bid on Amazon's servers, which the stand-in never calls. */
    public DTBAdSize(final String slotUuid) {
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(final String slotUuid) {
            super(slotUuid);
        }
    }
}
