// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an ad cache.
package com.applovin.impl;

public class h0 {
}
