package com.ixvonix.lib;

/**
 * The checks of Checks, under the names other callers use; only the names Checks lacks stand here.
 */
public final class NullChecks extends Checks {
    /**
     * Lets the painting screen intercept leaving (the exit dialog); on unless a caller turns it
     * off.
     */
    public static boolean enabled = true;

    private NullChecks() {
    }

    public static void checkParameterNotNull(final Object value, final String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(final Object value, final String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(final Object value, final String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullWithMessage(final Object value, final String expression) {
        checkNotNullExpressionValue(value, expression);
    }
}
