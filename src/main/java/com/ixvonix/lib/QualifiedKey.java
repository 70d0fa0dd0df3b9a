package com.ixvonix.lib;

import com.google.firebase.components.Qualified;

/** A component key: the component's class without qualifier annotation. */
public final class QualifiedKey<T> {
    public final Qualified<T> qualified;

    private QualifiedKey(final Qualified<T> qualified) {
        this.qualified = qualified;
    }

    public static <T> QualifiedKey<T> of(final Class<T> type) {
        return new QualifiedKey<>(Qualified.unqualified(type));
    }
}
