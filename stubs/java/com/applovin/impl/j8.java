// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; a media extractor.
package com.applovin.impl;

public interface j8 {
}
