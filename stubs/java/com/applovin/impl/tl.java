// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an ad response.
package com.applovin.impl;

public class tl {
}
