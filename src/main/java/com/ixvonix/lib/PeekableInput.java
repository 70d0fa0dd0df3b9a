package com.ixvonix.lib;

import java.io.IOException;

/** Media input that can be read ahead without being consumed. */
public interface PeekableInput {
    void peekFully(byte[] target, int offset, int length) throws IOException;

    /** Goes back to the read position after peeking. */
    void resetPeekPosition();
}
