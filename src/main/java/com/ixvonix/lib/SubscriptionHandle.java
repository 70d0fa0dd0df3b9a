package com.ixvonix.lib;

import io.reactivex.disposables.Disposable;

/**
 * The handle an observer gets when it subscribes, whether to a Task or to an Rx source; disposing
 * it stops further callbacks.
 */
public final class SubscriptionHandle implements TaskHandle, Disposable {
    private final TaskHandle taskHandle;
    private final Disposable disposable;

    public SubscriptionHandle(TaskHandle taskHandle) {
        this.taskHandle = taskHandle;
        this.disposable = null;
    }

    public SubscriptionHandle(Disposable disposable) {
        this.taskHandle = null;
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        if (taskHandle != null) {
            taskHandle.dispose();
        } else {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return taskHandle != null ? taskHandle.isDisposed() : disposable.isDisposed();
    }
}
