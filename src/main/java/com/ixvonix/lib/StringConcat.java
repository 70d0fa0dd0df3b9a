package com.ixvonix.lib;

/** String joining for event names and mail subjects. */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concatTo(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
