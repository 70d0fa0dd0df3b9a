/*
 * Pairs one of three load states with the data and message present at that moment. Fields are
 * final, so each state change needs a new object, made through the Companion factories.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One state of a load: loading, success or error, with the data held at that moment.
 */
public final class LoadResult<T> {
    public enum State { SUCCESS, ERROR, LOADING }

    @NotNull
    public final State status;
    /**
     * Null is allowed in every state, so success alone does not mean data is present.
     */
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    public LoadResult(@NotNull State status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean isLoading() {
        return status == State.LOADING;
    }

    public boolean isSuccess() {
        return status == State.SUCCESS;
    }

    public boolean isError() {
        return status == State.ERROR;
    }

    /** Factories; static, so callers may reach them through a Companion-typed expression. */
    public static final class Companion {
        /**
         * No instances; its factories are static.
         */
        private Companion() {
        }

        @NotNull
        public static <T> LoadResult<T> success(@Nullable T data) {
            return new LoadResult<>(State.SUCCESS, data, null);
        }

        @NotNull
        public static <T> LoadResult<T> loading(@Nullable T data) {
            return new LoadResult<>(State.LOADING, data, null);
        }

        /**
         * The only factory that sets message; data may still be passed along with the error.
         */
        @NotNull
        public static <T> LoadResult<T> error(@Nullable T data, @Nullable String message) {
            return new LoadResult<>(State.ERROR, data, message);
        }
    }
}
