// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a remote-config parameter.
package com.smaato.sdk.core.remoteconfig.publisher;

public class Param {
}
