// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads-kotlin): only the members this app calls; ad metadata.
package com.inmobi.ads;

public class AdMetaInfo {
}
