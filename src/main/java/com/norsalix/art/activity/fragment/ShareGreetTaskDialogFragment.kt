/*
 * Shows a greeting share card for one painting task, whose id and type come from the arguments.
 * The card is filled with today's date, the weekday and tips text from the view model, and the
 * preview shows the task's finished image from the repository. Type 1 gets a wallpaper background
 * and a 180 by 310 dp preview. The task button draws the card into a bitmap and saves it as a PNG
 * under painting_share in a coroutine tied to the view's lifecycle. It then passes the file to the
 * result listener on the main thread and dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.ShareGreetViewModel
import com.ixvonix.lib.ShareGreetViewModelFactory
import com.ixvonix.lib.ShareResultListener
import com.ixvonix.lib.WindowHelper
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.model.PaintingTask
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareGreetTaskDialogFragment : BaseDialogFragment() {

    private var taskType: Int = -1
    private var taskId: String = ""
    private var previewImage: AppCompatImageView? = null
    private var closeButton: AppCompatImageView? = null
    private lateinit var cardView: View
    private var dateText: AppCompatTextView? = null
    private var weekText: AppCompatTextView? = null
    private var tipsText: AppCompatTextView? = null
    /**
     * This is set only by newInstance and is not stored in the arguments. A fragment that the
     * system recreates therefore has it null, and the file-ready callback is skipped.
     */
    private var resultListener: ShareResultListener? = null

    private lateinit var viewModel: ShareGreetViewModel

    companion object Factory {
        const val DEFAULT_INDEX = 0

        /**
         * Puts the id and type into the arguments bundle, and onViewCreated reads them back from
         * there.
         */
        fun newInstance(
            taskId: String,
            taskType: Int,
            resultListener: ShareResultListener
        ): ShareGreetTaskDialogFragment {
            val fragment = ShareGreetTaskDialogFragment()
            val args = Bundle()
            args.putString("taskId", taskId)
            args.putInt("taskType", taskType)
            fragment.arguments = args
            fragment.resultListener = resultListener
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_share_greet_tips, container)
        dialog?.window?.let { window ->
            WindowHelper.applyWindowStyle(DEFAULT_INDEX, window, 1)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no attached activity, or the id is empty or the type is -1, setup stops
        // here. The views are then left with no text and no click listeners.
        val parentActivity = activity ?: return
        arguments?.let {
            taskId = it.getString("taskId", "")
            taskType = it.getInt("taskType", -1)
        }
        if (taskId.isEmpty() || taskType == -1) {
            return
        }
        previewImage = view.findViewById(R.id.iv_preview)
        cardView = view.findViewById(R.id.view_share_card)
        closeButton = view.findViewById(R.id.iv_close)
        dateText = view.findViewById(R.id.tv_date)
        weekText = view.findViewById(R.id.tv_week)
        tipsText = view.findViewById(R.id.tv_tips)

        viewModel = ViewModelProvider(this, ShareGreetViewModelFactory()).get(ShareGreetViewModel::class.java)

        // The day has no leading zero. The month abbreviation is always in English, but the
        // weekday name follows the device locale.
        val date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        val month = SimpleDateFormat("MMM", Locale.ENGLISH).format(Date())
        val week = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())
        val dateStr = "$month $date"
        dateText?.text = dateStr
        weekText?.text = week
        tipsText?.text = viewModel.getTipsText(parentActivity, true)

        val app = parentActivity.application
        // This observer runs for each emission while the view lifecycle is active and replaces the
        // preview bitmap every time. The preview is cleared when the data is null.
        PaintingTaskRepository.loadTask(app, taskId).observe(viewLifecycleOwner) {
            // Wallpaper tasks use a taller preview
            if (taskType == 1) {
                previewImage?.let { imageView ->
                    val size = floatArrayOf(180f, 310f)
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null) {
                        // Writes width and height into the existing params object. Assigning that
                        // object back below makes the view request a new layout.
                        imageView.layoutParams.width = DisplayUtils.dpToPx(size[0]).toInt()
                        imageView.layoutParams.height = DisplayUtils.dpToPx(size[1]).toInt()
                    }
                    imageView.layoutParams = layoutParams
                    imageView.invalidate()
                }
            }
            val painting = it.data as PaintingTask?

            previewImage?.setImageBitmap(painting?.getFinishImage(parentActivity))
        }
        if (taskType == 1) {
            cardView.setBackgroundResource(R.drawable.bg_share_greet_card_wallpaper)
        }
        view.findViewById<View>(R.id.tv_share_greet).setOnClickListener {
            Analytics.logBundleEvent(BundleFactory.create(
                    "button",
                    "share"
            ), "ShareCard_Page_onClick")
            dismiss()
        }
        view.findViewById<View>(R.id.tv_share_task).setOnClickListener {
            val dir = File(requireContext().filesDir, "painting_share").apply {
                if (!exists()) {
                    mkdirs()
                }
            }

            // The bitmap size comes from the card's current laid-out width and height.
            // createBitmap throws if either is zero, so the card must already be laid out.
            val previewBitmap = Bitmap.createBitmap(
                cardView.width,
                cardView.height,
                Bitmap.Config.ARGB_8888
            )
            cardView.draw(Canvas(previewBitmap))
            val prefix = if (taskType == 1) "wallpaper_share_" else "canvas_share_"
            // For example, a wallpaper task saved at epoch millisecond 1000 gives
            // wallpaper_share_1000.png. The timestamp keeps file names apart for clicks made in
            // different milliseconds.
            val outFile = File(dir, "$prefix${System.currentTimeMillis()}.png")
            val fos = FileOutputStream(outFile)
            // use closes the stream opened above once saving finishes, and also if saving throws.
            viewLifecycleOwner.lifecycleScope.launch {
                fos.use {
                    saveShareCard(previewBitmap, it, outFile)
                }
            }

            Analytics.logBundleEvent(BundleFactory.create(
                    "button",
                    "task"
            ), "ShareCard_Page_onClick")
        }
        closeButton?.setOnClickListener {
            dismiss()
        }
        Analytics.logEvent("ShareCard_Page_onCreate")
    }

    private suspend fun saveShareCard(
        previewBitmap: Bitmap,
        fos: FileOutputStream,
        outFile: File
    ) {
        // PNG is lossless, so compress ignores the quality value 90. The bitmap is recycled right
        // after, so nothing may draw from it later.
        previewBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
        previewBitmap.recycle()
        fos.flush()
        // The listener call and the dismissal happen on the main thread, only after the file has
        // been written and flushed.
        withContext(Dispatchers.Main) {
            resultListener?.onShareFileReady(outFile)
            dismissAllowingStateLoss()
        }
    }
}
