// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; the ad object its callbacks pass.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** A loaded stand-in ad: no creative, no revenue. */
final class LoadedMaxAd implements MaxAd {
    /** Reported when show is asked of an ad that is not (or no longer) loaded. */
    static final MaxError NOT_READY = new MaxError() {
        @Override
        public String getMessage() {
            return "Ad not ready";
        }

        @Override
        public String toString() {
            return "MaxError{code=-24, message=Ad not ready}";
        }
    };

    @Override
    public double getRevenue() {
        return 0.0;
    }
}
