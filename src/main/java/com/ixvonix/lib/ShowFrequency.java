package com.ixvonix.lib;

/**
 * "Show every N requests" for one AdSpace: 0 never shows, 1 shows on every request, 3 on every
 * third. The count lives in memory only; the saved counters are AdFrequencyController's.
 */
public final class ShowFrequency {
    public final int everyN;
    private int requests;

    public ShowFrequency(int everyN) {
        this.everyN = everyN;
    }

    /** Counts one request and says whether this one shows. */
    public synchronized boolean countRequest() {
        if (everyN <= 0) {
            return false;
        }
        requests++;
        if (requests >= everyN) {
            requests = 0;
            return true;
        }
        return false;
    }
}
