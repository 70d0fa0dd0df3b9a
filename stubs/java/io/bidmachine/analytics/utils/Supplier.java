// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; a value supplier.
package io.bidmachine.analytics.utils;

public interface Supplier {
}
