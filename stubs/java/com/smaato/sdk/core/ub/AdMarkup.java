// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a unified-bidding ad markup.
package com.smaato.sdk.core.ub;

public class AdMarkup {
}
