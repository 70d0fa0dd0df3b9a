/*
 * Returns the array from one of four fixed static methods, chosen by the index given at
 * construction: 0, 1 and 2 each pick one, and any other value falls to the last.
 */
package com.ixvonix.lib;

public final class AppLovinArrayProvider implements com.applovin.impl.n8 {
    public final int index;

    public AppLovinArrayProvider(int i) {
        index = i;
    }

    @Override
    public final com.applovin.impl.j8[] a() {
        switch (index) {
            case 0:
                return com.applovin.impl.cp.e();
            case 1:
                return com.applovin.impl.d9.e();
            case 2:
                return com.applovin.impl.of.h();
            default:
                return com.applovin.impl.q0.e();
        }
    }
}
