// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; an ad description.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
