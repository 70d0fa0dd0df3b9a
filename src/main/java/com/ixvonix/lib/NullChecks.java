package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and state checks with Kotlin's messages; the same checks as Checks under the names other
 * callers use.
 */
public final class NullChecks {
    /**
     * Lets the painting screen intercept leaving (the exit dialog); on unless a caller turns it
     * off.
     */
    public static boolean enabled = true;

    private NullChecks() {
    }

    public static boolean areEqual(final Object first, final Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(final Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullWithMessage(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Always throws: the lateinit property has not been set yet. */
    public static void throwUninitializedPropertyAccessException(final String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(final String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(final String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
