/*
 * Checked exception made with no message, a message, or an UnsupportedEncodingException as its
 * cause.
 */
package com.ixvonix.lib;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {

    public EncodingException() {}

    public EncodingException(String msg) {
        super(msg);
    }

    public EncodingException(UnsupportedEncodingException e) {
        super(e);
    }
}
