package com.ixvonix.lib;

/**
 * Null checks emitted for Kotlin-style code: a for equality, e for a value a call returned, f for
 * a parameter, n for a late-initialized property read before it was set.
 */
public final class dy1 {
    private dy1() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void e(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void f(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void n(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
