// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; an ad-processing callback.
package io.bidmachine;

public interface AdProcessCallback {
    void processFillAd();

    void processFinished();
}
