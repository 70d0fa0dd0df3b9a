// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; an SDK error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
