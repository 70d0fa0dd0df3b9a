package com.ixvonix.lib;

/**
 * Thrown when text cannot be parsed; the message ends with where in the input it failed.
 */
public class ParseFailureException extends IllegalArgumentException {
    private static final long serialVersionUID = 1L;

    public final transient InputParser parser;

    public ParseFailureException(final InputParser parser, final String message) {
        super(message + " at position " + parser.getPosition());
        this.parser = parser;
    }

    public ParseFailureException(final InputParser parser, final String message, final Throwable cause) {
        super(message + " at position " + parser.getPosition(), cause);
        this.parser = parser;
    }
}
