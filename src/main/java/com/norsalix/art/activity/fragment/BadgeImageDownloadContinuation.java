/*
 * Holds the saved state of a suspended downloadBadge call on the companion: the badge being worked
 * on, the last result received and the step label. On resume, invokeSuspend records the result and
 * re-enters downloadBadge, passing this object as its continuation.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.DebugInfo;
import com.ixvonix.lib.ResumableStep;
import com.ixvonix.lib.ResumeCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugInfo(
		c = "com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment$Companion",
		f = "BadgeQuestCollectedFragment.kt",
		l = {54},
		m = "downloadBadgeImage"
)
public final class BadgeImageDownloadContinuation extends ResumableStep {
	public BadgeInfo badgeInfo;
	public Object result;
	public int label;
	public final BadgeQuestCollectedFragment.Companion companion;

	public BadgeImageDownloadContinuation(BadgeQuestCollectedFragment.Companion companion, ResumeCallback<? super BadgeImageDownloadContinuation> completion) {
		super((ResumeCallback) completion);
		this.companion = companion;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Setting the sign bit marks this call as a resume, so downloadBadge continues from
		// the saved label instead of starting over.
		this.label |= Integer.MIN_VALUE;
		// Whatever downloadBadge returns is passed straight back to the caller of invokeSuspend.
		return companion.downloadBadge(null, null, this);
	}
}
