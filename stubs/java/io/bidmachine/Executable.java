// Stand-in for BidMachine (io.bidmachine:ads): only the members this app calls; an action on a value.
package io.bidmachine;

public interface Executable<T> {
    void execute(T value);
}
