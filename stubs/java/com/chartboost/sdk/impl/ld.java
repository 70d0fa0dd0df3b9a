// Stand-in for Chartboost (com.chartboost:chartboost-sdk) internals, named as R8 left them: only the members this app calls; a scheduler and its task type.
package com.chartboost.sdk.impl;

public class ld {
    public interface b {
        void a();
    }
}
