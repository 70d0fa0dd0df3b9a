// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; an ad request.
package com.applovin.impl.sdk.c;

public class a {
}
