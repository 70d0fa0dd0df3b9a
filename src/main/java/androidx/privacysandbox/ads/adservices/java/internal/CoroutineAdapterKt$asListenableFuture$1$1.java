/*
 * Acts as a completion callback, called with the finishing cause of the deferred. The cause and
 * the deferred's cancelled flag together pick exactly one completer call, and the callback returns
 * Unit to satisfy Function1.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.ixvonix.lib.DeferredValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completes a future from a deferred value once it finishes: cancelled, failed, or with the
 * value.
 */
public final class CoroutineAdapterKt$asListenableFuture$1$1 implements Function1<Throwable, Unit> {
    private final CallbackToFutureAdapter.Completer<Object> completer;
    private final DeferredValue<Object> deferred;

    @SuppressWarnings("unchecked")
    public CoroutineAdapterKt$asListenableFuture$1$1(final CallbackToFutureAdapter.Completer completer, final DeferredValue deferred) {
        this.completer = completer;
        this.deferred = deferred;
    }

    @Override
    public Unit invoke(final Throwable cause) {
        // A null cause is taken as normal completion, so the finished value is read and set on the
        // future.
        if (cause == null) {
            completer.set(deferred.getCompleted());
        } else if (deferred.isCancelled()) {
            // Cancellation is checked before the general failure branch, so a cancelled deferred
            // cancels the future instead of failing it with the cancellation cause.
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
