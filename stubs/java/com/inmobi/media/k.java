// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads-kotlin) internals, named as R8 left them: only the members this app calls; an SDK-internal value.
package com.inmobi.media;

public class k {
}
