package com.ixvonix.lib;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument function: list predicates (index, brief) and coroutine bodies (scope,
 * continuation) both take this form.
 */
public interface BriefPredicate extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
