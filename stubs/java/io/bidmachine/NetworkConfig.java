// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; a mediation network config.
package io.bidmachine;

public class NetworkConfig {
}
