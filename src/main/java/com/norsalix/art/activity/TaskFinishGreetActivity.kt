/*
 * Shows a congratulation screen for a finished painting task, built from the task id, work type
 * and theme values passed in the launching intent. onCreate fills the static texts, then builds a
 * PaintingTaskViewModel for the task id and observes its painting task to size the preview, pick
 * its border and show the finished image. The Next button's listener gets every intent value.
 * onDestroy releases the view model that onCreate created.
 */
package com.norsalix.art.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.GreetNextClickListener
import com.ixvonix.lib.ImageUtils
import com.ixvonix.lib.PaintingTaskViewModel
import com.ixvonix.lib.PaintingTaskViewModelFactory
import com.ixvonix.lib.TaskGreetViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.safedk.android.analytics.brandsafety.DetectTouchUtils

class TaskFinishGreetActivity : BaseAdActivity() {

    var nextText: AppCompatTextView? = null
    lateinit var previewIV: AppCompatImageView
    var descText: AppCompatTextView? = null
    var titleImage: AppCompatImageView? = null
    var previewBorderView:View? = null

    lateinit var modelView: PaintingTaskViewModel
    val viewModel by viewModels<TaskGreetViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_finish_encourage)
        nextText = findViewById(R.id.tv_next)
        previewIV = findViewById(R.id.iv_preview)
        descText = findViewById(R.id.tv_desc)
        previewBorderView = findViewById(R.id.iv_preview_border)
        descText?.text =  viewModel.getDescription(this, false)
        titleImage = findViewById(R.id.iv_title)
        // A missing extra becomes an empty string, and that string is what the factory receives.
        val taskId = intent.getStringExtra("extra_id") ?: ""
        // Any work type other than 1, including the default 0, keeps the standard frame and
        // border.
        val workType = intent.getIntExtra("extra_type", 0)
        val viewModelFactory = PaintingTaskViewModelFactory(application, taskId)
        modelView = ViewModelProvider(this, viewModelFactory).get(PaintingTaskViewModel::class.java)
        modelView.getPaintingTask()
            .observe(this) { result ->
                val task = result?.data ?: return@observe
                val src = if (workType == 1) {
                    // wallpaper previews use a taller frame
                    val size = floatArrayOf(250f, 425f)
                    // The resize runs only when layout params already exist. Assigning them back
                    // asks the view to lay out again at 250 by 425 dp, converted to pixels.
                    previewIV.layoutParams = previewIV.layoutParams?.also {
                        previewIV.layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                        previewIV.layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                    }
                    previewIV.invalidate()
                    R.drawable.ic_finish_greet_preview_border_wallpaper
                } else {
                    R.drawable.ic_finish_greet_preview_border
                }
                previewBorderView?.setBackgroundResource(src)
                previewIV.setImageBitmap(task.getFinishImage(this))
            }

        ImageUtils.loadImage(titleImage, R.drawable.ic_greet_title)
        val fromSource = intent.getStringExtra("from") ?: ""
        val themeKey = intent.getStringExtra("extra_theme_key") ?: ""
        val moduleKey = intent.getStringExtra("extra_module_key") ?: ""
        val themeName = intent.getStringExtra("extra_theme_name") ?: ""
        val themeBrief = intent.getStringExtra("extra_theme_brief") ?: ""
        val themePreview = intent.getStringExtra("extra_theme_preivew") ?: ""

        // Every intent value is handed on, so the next step can continue with the same task and
        // theme.
        nextText?.setOnClickListener(GreetNextClickListener(this, taskId, fromSource, workType, themeKey, themeName, themeBrief, themePreview, moduleKey))

        Analytics.logEvent(Analytics.instance, "IncentivePage_onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This relies on onCreate having assigned modelView before the activity is destroyed.
        modelView.release()
    }

    override fun dispatchTouchEvent(me: MotionEvent?): Boolean {
        // Each touch is reported under the "bolts" tag before normal dispatch, and the result of
        // super is returned as is.
        DetectTouchUtils.activityOnTouch("bolts", me)
        return super.dispatchTouchEvent(me)
    }
}
