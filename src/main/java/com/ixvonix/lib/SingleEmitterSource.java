package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A Single whose value comes from a job that is handed an Emitter on subscription. The job
 * delivers through emitter.observer after swapping in DisposableState.DISPOSED, so it reaches the
 * observer at most once and never after the subscriber disposed.
 */
public final class SingleEmitterSource<T> extends Single<T> {

    public interface Job<T> {
        void run(Emitter<T> emitter);
    }

    private final Job<T> job;

    public SingleEmitterSource(Job<T> job) {
        this.job = job;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            job.run(emitter);
        } catch (Throwable e) {
            emitter.onError(e);
        }
    }

    public static final class Emitter<T> extends AtomicReference<DisposableResource> implements Disposable {
        public final SingleObserver<? super T> observer;

        Emitter(SingleObserver<? super T> observer) {
            this.observer = observer;
        }

        void onError(Throwable e) {
            if (get() != DisposableState.DISPOSED && getAndSet(DisposableState.DISPOSED) != DisposableState.DISPOSED) {
                observer.onError(e);
            }
        }

        @Override
        public void dispose() {
            DisposableResource previous = getAndSet(DisposableState.DISPOSED);
            if (previous != null && previous != DisposableState.DISPOSED) {
                previous.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableState.DISPOSED;
        }
    }
}
