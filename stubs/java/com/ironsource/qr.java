// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal value.
package com.ironsource;

public class qr {
}
