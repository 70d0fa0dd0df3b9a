package com.norsalix.art.request;

import org.jetbrains.annotations.Nullable;

/**
 * Envelope of every app-server answer: a status code, a message and the payload.
 */
public class ResultData<T> {
    public int code;
    @Nullable
    public String msg;
    @Nullable
    public T data;

    public ResultData() {
    }

    public ResultData(int code, @Nullable String msg, @Nullable T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Nullable
    public T getData() {
        return data;
    }
}
