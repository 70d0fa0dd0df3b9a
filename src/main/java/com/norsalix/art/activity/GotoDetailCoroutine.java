package com.norsalix.art.activity;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.JigsawNavigator;
import com.ixvonix.lib.JigsawTaskRepository;
import com.ixvonix.lib.PaintingTaskRepository;
import com.ixvonix.lib.ab0;
import com.ixvonix.lib.ba0;
import com.ixvonix.lib.cb0;
import com.ixvonix.lib.dq4;
import com.ixvonix.lib.dy1;
import com.ixvonix.lib.hb4;
import com.ixvonix.lib.og1;
import com.ixvonix.lib.rh0;
import com.ixvonix.lib.vm3;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Coroutine body for jigsaw-mode navigation started from ModuleEventColorNextActivity.gotoDetail.
 * It holds the task id and the activity.
 */
@rh0(c = "com.norsalix.art.activity.ModuleEventColorNextActivity$gotoDetail$1", f = "ModuleEventColorNextActivity.kt", l = {}, m = "invokeSuspend")
public final class GotoDetailCoroutine extends hb4 implements og1 {
    public final String $taskId;
    public final ModuleEventColorNextActivity this$0;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GotoDetailCoroutine) (Object) create((ab0) obj, (ba0) obj2)).invokeSuspend(dq4.a);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        cb0 coroutine_suspended = cb0.COROUTINE_SUSPENDED;
        vm3.b($result);
        PaintingTaskRepository.Companion companion = PaintingTaskRepository.Companion;
        String str = this.$taskId;
        companion.getClass();
        // The painting repository is tried first. The jigsaw repository is consulted only when the
        // painting repository has no brief for the id.
        PaintingTaskBrief r = ((PaintingTaskRepository.Companion) null).getTaskBrief(str);
        if (r == null) {
            JigsawTaskRepository jigsawTaskRepository = JigsawTaskRepository.INSTANCE;
            String str2 = this.$taskId;
            r = JigsawTaskRepository.findTask(str2);
            // If neither repository knows the id, the coroutine ends without navigating.
            if (r == null) {
                return dq4.a;
            }
        }
        ExecuteStatus status = r.getExecuteStatus();
        ExecuteStatus executeStatus = ExecuteStatus.Processing;
        // A task whose status is not Processing gets the template dialog. A task in Processing
        // opens the jigsaw directly.
        if (status != executeStatus) {
            FragmentManager supportFragmentManager = this.this$0.getSupportFragmentManager();
            dy1.e(supportFragmentManager, "supportFragmentManager");
            JigsawNavigator.showTemplateDialog(r);
            throw null;
        }
        ModuleEventColorNextActivity moduleEventColorNextActivity2 = this.this$0;
        String str4 = this.$taskId;
        boolean jigsawIsLandscape = r.getJigsawIsLandscape();
        JigsawNavigator.openJigsaw(moduleEventColorNextActivity2, str4, "module");
        throw null;
    }

    public GotoDetailCoroutine(String str, ModuleEventColorNextActivity activity, ba0<? super GotoDetailCoroutine> completion) {
        super(2, (ba0) completion);
        this.$taskId = str;
        this.this$0 = activity;
    }

    @Override
    @NotNull
    public final ba0<dq4> create(@Nullable Object obj, @NotNull ba0<?> completion) {
        // Each create returns a fresh instance with the same task id and activity, so no state
        // carries over from an earlier run.
        return (ba0<dq4>) (ba0) new GotoDetailCoroutine(this.$taskId, this.this$0, (ba0) completion);
    }
}
