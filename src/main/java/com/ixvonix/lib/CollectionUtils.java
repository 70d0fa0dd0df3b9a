package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** List helpers used by the compiled Kotlin code. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    @Nullable
    public static <T> T firstOrNull(@Nullable final List<? extends T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    public static <T> T getOrNull(final int index, @Nullable final List<? extends T> list) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The iterable's size when it is a collection, else the given default (a capacity hint). */
    public static int sizeOrDefault(@NotNull final Iterable<?> iterable, final int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    @NotNull
    public static <T> List<T> toList(@NotNull final Iterable<? extends T> iterable) {
        final List<T> list = new ArrayList<>();
        for (T item : iterable) {
            list.add(item);
        }
        return list;
    }

    /** Items for which the predicate answers true, in order. */
    @NotNull
    public static <T> List<T> filterWith(@NotNull final Function1<? super T, Boolean> predicate, @NotNull final Iterable<? extends T> iterable) {
        final List<T> list = new ArrayList<>();
        for (final Iterator<? extends T> it = iterable.iterator(); it.hasNext(); ) {
            final T item = it.next();
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                list.add(item);
            }
        }
        return list;
    }

    /** An index counter passed Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
