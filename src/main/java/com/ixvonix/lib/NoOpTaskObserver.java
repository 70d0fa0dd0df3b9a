package com.ixvonix.lib;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Observer for fire-and-forget tasks: the result is not needed, and a failure is only logged.
 */
public final class NoOpTaskObserver implements SingleObserver<Object> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(Throwable e) {
        android.util.Log.w("NoOpTaskObserver", "Task failed", e);
    }
}
