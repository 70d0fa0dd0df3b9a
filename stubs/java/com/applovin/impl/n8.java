// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an extractor factory.
package com.applovin.impl;

public interface n8 {
    j8[] a();
}
