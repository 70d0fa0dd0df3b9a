package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null and state checks used throughout the app, with the same messages Kotlin gives. The
 * parameter checks name the parameter; the others name the expression that was null.
 */
public class Checks {
    /**
     * In-app billing switch. Off by default, so the store stays reachable; turning it on only
     * hides store entry points and never grants anything.
     */
    public static boolean disableIAB = false;
    /** The new event tab flag as read from the feature flags when this class loads. */
    public static Boolean enableNewEventTab = FeatureFlags.enableNewEventTab;

    Checks() {
    }

    public static boolean areEqual(final Object first, final Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkArgument(final boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public static void checkNotNull(final Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNull(final Object value, final String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void notNullParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void paramNotNull(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNotNull(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullExpression(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValue(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void notNull(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireValue(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void valueNotNull(final Object value, final String expression) {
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

    public static void uninitialized(final String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
