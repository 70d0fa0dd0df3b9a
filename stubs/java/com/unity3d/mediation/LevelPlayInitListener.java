// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; the init callback.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
