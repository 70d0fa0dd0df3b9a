/*
 * Runs the jigsaw-mode branch of ModuleEventColorNextActivity.gotoDetail as a coroutine body.
 * invoke builds a fresh instance through create and runs invokeSuspend. invokeSuspend looks the
 * task brief up in the painting repository first and then in the jigsaw repository. If neither
 * knows the id, it returns without doing anything. A task whose status is not Processing gets the
 * template dialog, and a Processing task opens the jigsaw screen tagged "module". Each instance
 * carries the task id and activity it was built with, and create copies both into the new
 * instance.
 */
package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.BriefPredicate;
import com.ixvonix.lib.ContinuationHandle;
import com.ixvonix.lib.CoroutineDebugInfo;
import com.ixvonix.lib.CoroutineLambda;
import com.ixvonix.lib.CoroutineScopeHandle;
import com.ixvonix.lib.CoroutineState;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.JigsawNavigator;
import com.ixvonix.lib.JigsawTaskRepository;
import com.ixvonix.lib.PaintingTaskRepository;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.ResultUtils;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@CoroutineDebugInfo(c = "com.norsalix.art.activity.ModuleEventColorNextActivity$gotoDetail$1", f = "ModuleEventColorNextActivity.kt", l = {}, m = "invokeSuspend")
public final class GotoDetailCoroutine extends CoroutineLambda implements BriefPredicate {
    public final String taskId;
    public final ModuleEventColorNextActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke never suspends: it creates a new instance bound to the given completion and runs
        // its body once, passing EventTrackerHolder.INSTANCE as the resume value, which
        // invokeSuspend only checks for failure.
        return ((GotoDetailCoroutine) (Object) create((CoroutineScopeHandle) obj, (ContinuationHandle) obj2)).invokeSuspend(EventTrackerHolder.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        CoroutineState coroutine_suspended = CoroutineState.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure; past this point the body has no
        // suspension points, so it always finishes in one pass and never returns
        // coroutine_suspended.
        ResultUtils.throwOnFailure($result);
        PaintingTaskRepository.Companion companion = PaintingTaskRepository.Companion;
        String str = this.taskId;
        companion.getClass();
        PaintingTaskBrief r = companion.getTaskBrief(str);
        // A task unknown to the painting repository falls back to the jigsaw repository under the
        // same id; only when both return null does the body stop without showing anything.
        if (r == null) {
            JigsawTaskRepository jigsawTaskRepository = JigsawTaskRepository.INSTANCE;
            String str2 = this.taskId;
            r = JigsawTaskRepository.findTask(str2);
            if (r == null) {
                return EventTrackerHolder.INSTANCE;
            }
        }
        ExecuteStatus status = r.getExecuteStatus();
        ExecuteStatus executeStatus = ExecuteStatus.Processing;
        // Any status other than Processing, null included, routes to the template dialog instead
        // of opening the puzzle directly.
        if (status != executeStatus) {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            JigsawNavigator.showTemplateDialog(r);
            return EventTrackerHolder.INSTANCE;
        }
        ModuleEventColorNextActivity moduleEventColorNextActivity2 = this.activity;
        String str4 = this.taskId;
        boolean jigsawIsLandscape = r.getJigsawIsLandscape();
        // Opens the jigsaw screen with the activity and the original task id rather than the
        // brief, tagging the source as "module".
        JigsawNavigator.openJigsaw(moduleEventColorNextActivity2, str4, "module");
        return EventTrackerHolder.INSTANCE;
    }

    public GotoDetailCoroutine(String str, ModuleEventColorNextActivity activity, ContinuationHandle<? super GotoDetailCoroutine> completion) {
        // The arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, (ContinuationHandle) completion);
        this.taskId = str;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final ContinuationHandle<EventTrackerHolder> create(@Nullable Object obj, @NotNull ContinuationHandle<?> completion) {
        return (ContinuationHandle<EventTrackerHolder>) (ContinuationHandle) new GotoDetailCoroutine(this.taskId, this.activity, (ContinuationHandle) completion);
    }
}
