/*
 * create checks the requested class's public constructors. It keeps the one with the most
 * parameters where each argument at the same position fits, then calls it with that many leading
 * arguments. accepts lets null fill only reference types, and matches boxed int, boolean and long
 * values to their primitive types. If no constructor fits, or construction fails reflectively,
 * create throws.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Builds a view model with the constructor that takes this factory's arguments (for example the
 * Application and a key). If the class has no such constructor, the longest constructor whose
 * leading parameters take a prefix of the arguments is used.
 */
public class ArgsViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final Object[] args;

    public ArgsViewModelFactory(@NonNull Object... args) {
        this.args = args;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Constructor<?> best = null;
        int bestCount = -1;
        for (Constructor<?> c : modelClass.getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            // Skips constructors that need more arguments than were given, or that are no longer
            // than the best so far. On a tie, the first constructor found is kept.
            if (types.length > args.length || types.length <= bestCount) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = accepts(types[i], args[i]);
            }
            if (fits) {
                best = c;
                bestCount = types.length;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("No constructor of " + modelClass.getName() + " takes these arguments");
        }
        try {
            Object[] used = new Object[bestCount];
            // Only the first bestCount arguments are passed. With args (app, "k") and only a
            // one-parameter constructor that fits, just app is passed.
            System.arraycopy(args, 0, used, 0, bestCount);
            return modelClass.cast(best.newInstance(used));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e);
        }
    }

    private static boolean accepts(Class<?> type, Object arg) {
        if (arg == null) {
            // null cannot fill a primitive parameter.
            return !type.isPrimitive();
        }
        // isInstance is false for every primitive type, so these boxes are matched by hand. Other
        // primitives, such as float, never match a non-null argument.
        if (type == int.class) {
            return arg instanceof Integer;
        }
        if (type == boolean.class) {
            return arg instanceof Boolean;
        }
        if (type == long.class) {
            return arg instanceof Long;
        }
        return type.isInstance(arg);
    }
}
