// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; a VAST parse result.
package com.smaato.sdk.video.vast.parser;

public class ParseResult {
}
