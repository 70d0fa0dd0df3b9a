// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads): only the members this app calls; a player value type.
package io.bidmachine.media3.common;

public class MediaItem {
}
