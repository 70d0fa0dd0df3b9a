package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvonix.lib.FeatureFlags
import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTaskBrief

class PaintingTaskActivity : BaseAdActivity() {

    companion object Launcher {

        var currentExtraId: String = ""

        fun createIntent(context: Context, taskBrief: PaintingTaskBrief, from: String): Intent {
            // When FeatureFlags.isDisabled() is true, no intent is built and a RuntimeException is
            // thrown, so callers must check the flag first.
            if (!FeatureFlags.isDisabled()) {
                // Only the id travels in the intent; the full brief is handed over through the
                // shared preloadItem, so it must be set before the activity starts.
                PaintingApplication.preloadItem.setTaskBrief(taskBrief)
                return Intent(context, PaintingTaskActivity::class.java).apply {
                    putExtra("extra_id", taskBrief.id)
                    putExtra("from", from)
                }
            } else {
                throw RuntimeException("Should not be here")
            }
        }

        fun createIntentWithTheme(context: Context, taskBrief: PaintingTaskBrief, from: String, themeKey: String = "",
                                  themeName: String = "", themeBrief: String = "", themePreview: String = "",
                                  moduleKey: String = "", subjectKey: String? = "", realFrom: String? = ""): Intent {
            if (!FeatureFlags.isDisabled()) {
                PaintingApplication.preloadItem.setTaskBrief(taskBrief)
                return Intent(context, PaintingTaskActivity::class.java).apply {
                    putExtra("extra_id", taskBrief.id)
                    putExtra("from", from)
                    putExtra("extra_theme_key", themeKey)
                    putExtra("extra_module_key", moduleKey)
                    putExtra("extra_theme_name", themeName)
                    putExtra("extra_theme_brief", themeBrief)
                    putExtra("extra_theme_preivew", themePreview)
                    // subjectKey and realFrom may be null, so these extras can be stored as null.
                    putExtra("extra_subject_key", subjectKey)
                    putExtra("real_from", realFrom)
                }
            } else {
                throw RuntimeException("Should not be here")
            }
        }
    }

    /**
     * Exposed as a plain field for Java callers, without a getter or setter.
     */
    @JvmField
    var finishRequested = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cardAwardView: ConstraintLayout
    private val adLoadCallback by lazy {
        object : BaseAdLoadCallbackWrapper() {
            override fun onAdLoaded() {
            }
        }
    }

}
