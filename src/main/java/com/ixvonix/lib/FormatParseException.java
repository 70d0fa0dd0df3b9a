/*
 * Parse failure tied to an InputParser, optionally caused by a NumberFormatException; getMessage
 * is final here, so subclasses keep ParseFailureException's message as is.
 */
package com.ixvonix.lib;

public class FormatParseException extends ParseFailureException {

    private static final long serialVersionUID = 2;

    public FormatParseException(InputParser parser, String message) {
        super(parser, message);
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }

    public FormatParseException(InputParser parser, String message, NumberFormatException cause) {
        super(parser, message, cause);
    }
}
