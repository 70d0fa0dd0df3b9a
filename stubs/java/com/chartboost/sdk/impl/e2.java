// Stand-in for Chartboost (com.chartboost:chartboost-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal value.
package com.chartboost.sdk.impl;

public class e2 {
}
