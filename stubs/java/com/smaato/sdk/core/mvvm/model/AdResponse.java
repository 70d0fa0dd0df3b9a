// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; an ad response.
package com.smaato.sdk.core.mvvm.model;

public class AdResponse {
}
