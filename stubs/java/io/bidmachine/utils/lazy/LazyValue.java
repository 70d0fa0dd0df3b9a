// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; a value computed when first asked.
package io.bidmachine.utils.lazy;

public interface LazyValue<T> {
    T get();
}
