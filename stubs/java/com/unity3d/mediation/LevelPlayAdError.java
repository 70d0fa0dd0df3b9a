// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; an ad error.
package com.unity3d.mediation;

public class LevelPlayAdError {
}
