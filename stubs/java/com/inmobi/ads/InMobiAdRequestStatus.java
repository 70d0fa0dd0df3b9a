// Stand-in for InMobi (com.inmobi.monetization:inmobi-ads-kotlin): only the members this app calls; a request status.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
