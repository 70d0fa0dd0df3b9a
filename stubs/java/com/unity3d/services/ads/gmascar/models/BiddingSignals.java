// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; bidding signals.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
