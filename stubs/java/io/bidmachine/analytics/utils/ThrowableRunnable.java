// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; a task that may throw.
package io.bidmachine.analytics.utils;

public interface ThrowableRunnable {
    void run() throws Throwable;
}
