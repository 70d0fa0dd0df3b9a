/*
 * Suspend block that hands a stored text to DeepLinkHandler together with the application context,
 * then completes with EventTrackerHolder.INSTANCE as its result. A caller runs it through invoke,
 * which first builds a fresh copy bound to the given continuation with create and then runs that
 * copy's invokeSuspend. The instance that does the work is therefore never the one invoke was
 * called on.
 */
package com.norsalix.art.activity;

import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.BriefPredicate;
import com.ixvonix.lib.ContinuationHandle;
import com.ixvonix.lib.CoroutineDebugInfo;
import com.ixvonix.lib.CoroutineLambda;
import com.ixvonix.lib.CoroutineScopeHandle;
import com.ixvonix.lib.CoroutineState;
import com.ixvonix.lib.DeepLinkHandler;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ResultUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.SplashActivity$googleAdDeeplinkListener$2$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class AdDeeplinkCoroutine extends CoroutineLambda implements BriefPredicate {
    public final String text;

    public AdDeeplinkCoroutine(String str, ContinuationHandle<? super AdDeeplinkCoroutine> continuation) {
        // Arity 2 matches invoke's two arguments, scope and continuation.
        super(2, (ContinuationHandle) continuation);
        this.text = str;
    }

    @Override
    @NotNull
    public final ContinuationHandle<EventTrackerHolder> create(@Nullable Object obj, @NotNull ContinuationHandle<?> continuation) {
        return (ContinuationHandle<EventTrackerHolder>) (ContinuationHandle) new AdDeeplinkCoroutine(this.text, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdDeeplinkCoroutine) (Object) create((CoroutineScopeHandle) scope, (ContinuationHandle) continuation)).invokeSuspend(EventTrackerHolder.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineState state = CoroutineState.COROUTINE_SUSPENDED;
        // The resumed value is checked before the deep link is handled, so a failure raised here
        // means the link is never handled.
        ResultUtils.throwOnFailure(obj);
        DeepLinkHandler.handle(AppContextProvider.get(), this.text);
        return EventTrackerHolder.INSTANCE;
    }
}
