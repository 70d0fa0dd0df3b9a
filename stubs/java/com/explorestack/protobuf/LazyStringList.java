// Stand-in for BidMachine's bundled protobuf (com.explorestack:protobuf-java): only the members this app calls; a list of strings or raw bytes.
package com.explorestack.protobuf;

public interface LazyStringList {
    /** The element as stored: a String or its UTF-8 bytes. */
    Object getRaw(int index);
}
