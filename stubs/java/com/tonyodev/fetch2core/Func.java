// Stand-in for Fetch 2 core (com.tonyodev.fetch2:fetch2core): only the members this app calls; a one-result callback.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
