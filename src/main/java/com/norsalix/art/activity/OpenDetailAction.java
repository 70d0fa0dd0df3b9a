/*
 * Ad callback used by ModuleThemeActivity's item click. It keeps the activity, the module key and
 * the tapped brief. When the interstitial is dismissed, it opens the module detail screen for that
 * brief, rereading the module type from the activity's intent with -1 if the extra is absent.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.AdListeners;
import com.ixvonix.lib.AdLocation;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class OpenDetailAction extends AdListeners.AdCallback {
    public final ModuleThemeActivity activity;
    public final String moduleKey;
    public final PaintingTaskBrief brief;

    public OpenDetailAction(ModuleThemeActivity moduleThemeActivity, String moduleKey, PaintingTaskBrief paintingTaskBrief) {
        this.activity = moduleThemeActivity;
        this.moduleKey = moduleKey;
        this.brief = paintingTaskBrief;
    }

    @Override
    public final void onAdDismissed() {
        ModuleThemeActivity moduleThemeActivity = this.activity;
        List<AdLocation> list = ModuleDetailActivity.UNLOCK_AD_LOCATIONS;
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(moduleThemeActivity, ModuleDetailActivity.IntentFactory.createIntent(this.activity, this.activity.getIntent().getIntExtra("extra_module_type", -1), this.moduleKey, this.brief));
    }

    /**
     * Logs the call, reports the intent to BrandSafetyUtils.detectAdClick and then starts it; a
     * null intent starts nothing.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 != null) {
            BrandSafetyUtils.detectAdClick(p1, "bolts");
            p0.startActivity(p1);
        }
    }
}
