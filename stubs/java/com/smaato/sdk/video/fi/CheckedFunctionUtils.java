// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; function composition.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    private CheckedFunctionUtils() {
    }

    /** Applies first, then second, rethrowing a checked failure unchecked. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object a(final CheckedFunction first, final CheckedFunction second, final Object input) {
        try {
            return second.apply(first.apply(input));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The identity function. */
    public static Object c(final Object input) {
        return input;
    }
}
