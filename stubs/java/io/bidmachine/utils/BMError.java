// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; an SDK error.
package io.bidmachine.utils;

public class BMError {
}
