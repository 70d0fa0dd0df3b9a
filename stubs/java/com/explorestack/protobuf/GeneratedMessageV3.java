// Stand-in for BidMachine's bundled protobuf (com.explorestack:protobuf-java): only the members this app calls; wire-size arithmetic.
package com.explorestack.protobuf;

import java.nio.charset.StandardCharsets;

public abstract class GeneratedMessageV3 {
    /** Size on the wire of a length-delimited string or bytes value: its varint length plus its bytes. */
    public static int computeStringSizeNoTag(final Object value) {
        final int length = value instanceof byte[]
                ? ((byte[]) value).length
                : value.toString().getBytes(StandardCharsets.UTF_8).length;
        int varintSize = 1;
        for (int rest = length >>> 7; rest != 0; rest >>>= 7) {
            varintSize++;
        }
        return varintSize + length;
    }
}
