/*
 * Shows the detail dialog for one painting task: a preview of the artwork, buttons to continue,
 * restart, delete, download, render a video, share or set as wallpaper, and an optional grid of
 * recommended tasks. onCreate reads the task id from the arguments, preloads ad spaces and wires
 * view models whose observers fill paintingTask and the recommend list. onCreateView picks a
 * layout from the task type and greeting-card mode, and onViewCreated binds every control.
 * Download and wallpaper actions are stored in pendingAction and run after a reward ad or at once.
 * Video export runs on an RxJava io thread and polls the downloading flag between frames. Teardown
 * stops the preview, disposes work and refreshes repository lists that hold the task.
 */
package com.norsalix.art.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.ixvonix.lib.ActivityActionClickListener
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.AdShowHelper
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.AdsSwitch
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.AnimCompositionListener
import com.ixvonix.lib.AnimFailureListener
import com.ixvonix.lib.AnimGifCallable
import com.ixvonix.lib.AnimImageAssetDelegate
import com.ixvonix.lib.AnimationStartRunnable
import com.ixvonix.lib.DetailAppBarOffsetListener
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.BaseFragment
import com.ixvonix.lib.BillingViewModel
import com.ixvonix.lib.BriefPaintingLauncher
import com.ixvonix.lib.CommonUtils
import com.ixvonix.lib.DailyViewModel
import com.ixvonix.lib.DailyViewModelFactory
import com.ixvonix.lib.DebugFlags
import com.ixvonix.lib.DetailOptionClickListener
import com.ixvonix.lib.DetailPanelClickListener
import com.ixvonix.lib.DialogKeyListener
import com.ixvonix.lib.DisplayUtils
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.FileProviderUtils
import com.ixvonix.lib.GestureTouchListener
import com.ixvonix.lib.GridSpacingDecoration
import com.ixvonix.lib.JigsawLauncher
import com.ixvonix.lib.NoOpClickListener
import com.ixvonix.lib.OutsideTouchListener
import com.ixvonix.lib.PaintingEventViewModel
import com.ixvonix.lib.PaintingTaskListAdapter
import com.ixvonix.lib.PermissionUtils
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.PreviewAnimationListener
import com.ixvonix.lib.PreviewStartJob
import com.ixvonix.lib.PromptManager
import com.ixvonix.lib.RecommendListObserver
import com.ixvonix.lib.RecommendViewModel
import com.ixvonix.lib.RecommendViewModelFactory
import com.ixvonix.lib.ResourceUtils
import com.ixvonix.lib.RestartDeleteClickListener
import com.ixvonix.lib.RestartWallpaperClickListener
import com.ixvonix.lib.ScrollDownClickListener
import com.ixvonix.lib.ShareClickListener
import com.ixvonix.lib.ShareGifObserver
import com.ixvonix.lib.ShareGreetListener
import com.ixvonix.lib.ShareIconClickListener
import com.ixvonix.lib.ShareImageCallable
import com.ixvonix.lib.ShareTextClickListener
import com.ixvonix.lib.SystemUiVisibilityListener
import com.ixvonix.lib.TaskActionViewModel
import com.ixvonix.lib.TaskActionViewModelFactory
import com.ixvonix.lib.TaskAnimationRenderer
import com.ixvonix.lib.TaskBriefViewModel
import com.ixvonix.lib.TaskBriefViewModelFactory
import com.ixvonix.lib.TaskDetailViewModel
import com.ixvonix.lib.TaskDetailViewModelFactory
import com.ixvonix.lib.TaskObserver
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UrlFormatter
import com.ixvonix.lib.VideoControllerClickListener
import com.ixvonix.lib.VideoEncoder
import com.ixvonix.lib.VideoWallpaperClickListener
import com.ixvonix.lib.ViewStateRunnable
import com.airbnb.lottie.LottieCompositionFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.ActivityCallFragmentListener
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.HintControlInterface
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.utils.FirebaseRemoteConfigManager
import com.norsalix.art.view.LoadingView
import com.norsalix.art.view.WallpaperRecommendListGridLayoutManager
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.Timer
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Works as a dialog, since it overrides onCreateDialog and applies DialogFragment styles. Through
 * HintControlInterface, closeDialogFragment dismisses it, and onAttach registers it with an
 * activity that implements ActivityCallFragmentListener.
 */
open class TaskDetailFragment : BaseFragment(), HintControlInterface {
    /**
     * Shows video render progress as a percentage from 0 to 100. It is bound in onViewCreated and
     * reset by onPause when no render is running.
     */
    lateinit var downloadProgressBar: ProgressBar
    /**
     * Renderer owned by the running preview. start3dEffect sets it, and stopPreview or onDestroy
     * releases it and sets it back to null.
     */
    var previewGenerator: TaskAnimationRenderer? = null
    var listener: ActivityCallFragmentListener? = null
    var leaveMessageInput: AppCompatEditText? = null
    var tgCard: ConstraintLayout? = null
    var recommendList: RecyclerView? = null
    var recommendAdapter: PaintingTaskListAdapter? = null
    var wholeScreenMask: View? = null
    var recommendListHeader: ConstraintLayout? = null
    var wallpaperScrollHelper: View? = null
    lateinit var briefModel: TaskBriefViewModel
    lateinit var model: TaskDetailViewModel
    lateinit var recommendViewModel: RecommendViewModel
    lateinit var billingViewModel: BillingViewModel
    lateinit var taskViewModel: TaskActionViewModel
    lateinit var dailyViewModel: DailyViewModel
    lateinit var paintingViewModel: PaintingEventViewModel
    /**
     * Null until the task observer delivers the task. Most actions return early, or only log
     * analytics, while it is null.
     */
    var paintingTask: PaintingTask? = null
    /**
     * start3dEffect plays the section-by-section preview only while this index is below the size
     * of the executed section list.
     */
    var sectionIndex: Int = 0
    /**
     * True while a video render is running. The render loop checks it before each frame, so
     * setting it to false (onDestroy does) makes the worker release the encoder and renderer and
     * stop. onPause leaves the progress bar alone while it is true.
     */
    var downloading: Boolean = false
    var previewRunning: Boolean = false
    /**
     * Set only after a render succeeds. downloadVideo then shares the existing file instead of
     * rendering again, and onPause keeps the file.
     */
    var videoDownloaded: Boolean = false
    var waterMarkRemoved: Boolean = false
    var useLottie = false
    var previewTimer: Timer? = null
    var greetingCardMode: Boolean = false
    var previewShown: Boolean = false
    var containerLayout: ConstraintLayout? = null
    var countDownTimer: CountDownTimer? = null
    var brief: PaintingTaskBrief? = null
    var previewCard: CardView? = null
    lateinit var ivPreviewAnimation: AppCompatImageView
    var billingPurchased = false
    lateinit var lottiePreviewAnimation: LottieAnimationView
    var waterMarkHidden = false
    var tagLabel: AppCompatImageView? = null
    var waterMarkPending = false
    lateinit var ivWaterMark: AppCompatImageView
    var videoController: AppCompatImageView? = null
    var shareLayout: ConstraintLayout? = null
    var shareIcon: AppCompatImageView? = null
    var shareText: AppCompatTextView? = null
    lateinit var tvContinue: AppCompatTextView
    var downloadVideoIcon: AppCompatImageView? = null
    var previewDialog: TaskPreviewDialog? = null
    lateinit var tvDownloadVideo: AppCompatTextView
    var restartIcon: AppCompatImageView? = null
    /**
     * Held softly, so get() can return null under memory pressure. downloadVideo reports an error
     * in that case instead of rendering.
     */
    var previewBitmap: SoftReference<Bitmap>? = null
    lateinit var tvRestart: AppCompatTextView
    var downloadIcon: AppCompatImageView? = null
    lateinit var tvDownloadImage: AppCompatTextView
    /**
     * Captured in onSubscribe so that onDestroy can dispose the video render subscription.
     */
    var videoDisposable: Disposable? = null
    var deleteIcon: AppCompatImageView? = null
    var waterMarkDisposable: Disposable? = null
    lateinit var tvDelete: AppCompatTextView
    var wallpaperIcon: AppCompatImageView? = null
    var wallpaperText: AppCompatTextView? = null
    lateinit var progressView: LoadingView
    /**
     * Passed to markTaskViewed when a recommended task is opened.
     */
    var fromPage = ""
    val enabled = true
    /**
     * openRecommendTask ignores taps on any task id in this set and only logs them.
     */
    val processingTaskIds = LinkedHashSet<String>()
    var unlockTaskInfoList: List<UnlockTaskInfo> = ArrayList()
    /**
     * Filled from the "daily_date" argument in onViewCreated. It is forwarded as an intent extra
     * only when it is not empty.
     */
    var dailyDate = ""
    /**
     * Five ad spaces. rewardAd is the one showAdIfReady shows before downloads, and interstitialAd
     * and rewardAd are preloaded in onCreate. All five follow onPause, onResume and onDestroyView.
     */
    val interstitialAd = AdSpaceRegistry.myWorkContinueAdSpace
    val rewardAd = AdSpaceRegistry.downloadAdSpace
    val bannerAd = AdSpaceRegistry.removeWatermarkAdSpace
    val nativeAd = AdSpaceRegistry.unlockRewardAdSpace
    val appOpenAd = AdSpaceRegistry.unlockInterstitialAdSpace
    val recommendCallback = RecommendItemClickListener(this)
    /**
     * -1 means not resolved yet. getTaskType fills and caches it, and onCreateView resolves it
     * through isWallpaperTask, so onViewCreated can read the field directly. The code treats 1 as
     * a wallpaper task, and type 2 gets a 4:3 preview card and its own video end frame.
     */
    @JvmField var taskType = -1
    /**
     * -1 means not looked up yet, and 1 means blind. isBlindTask caches the value here.
     */
    var blindState = -1
    /**
     * Becomes false once an ad has finished, so later download and wallpaper actions on this
     * fragment run without another ad.
     */
    var adEnabled = true

    // Action to run once the reward ad flow is finished; a no-op when nothing is pending
    var pendingAction: () -> Unit = {}

    /**
     * Always makes the progress view visible, whatever the argument. `shown` only matters in
     * greeting-card mode: the video controller is hidden, the message input disabled and a visible
     * watermark flagged as pending. hideLoading undoes these changes.
     */
    fun setProgressShown(shown: Boolean) {
        progressView.visibility = View.VISIBLE
        if (greetingCardMode && shown) {
            videoController?.visibility = View.INVISIBLE
            leaveMessageInput?.isEnabled = false
            if (ivWaterMark.visibility != View.GONE) {
                waterMarkPending = true
            }
        }
    }

    /**
     * Shows the greeting share dialog in the child fragment manager, so it belongs to this dialog.
     * Nothing happens once the fragment is detached.
     */
    fun showShareGreetDialog(type: Int, taskId: String) {
        val activity = activity ?: return
        val dialog = ShareGreetTaskDialogFragment.newInstance(taskId, type, ShareGreetListener(this, activity, taskId))
        dialog.show(childFragmentManager, "share_greet_dialog")
    }

    /**
     * Clears the running flag and the timer before the activity check, so a detached or removing
     * fragment still stops ticking. In those two cases the renderer is left for onDestroy to
     * release.
     */
    fun stopPreview() {
        previewRunning = false
        refreshViews()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        if (activity == null) {
            return
        }
        if (isRemoving) {
            return
        }
        // Puts the finished bitmap back over the last animated frame before the renderer that drew
        // those frames is released.
        ivPreviewAnimation.setImageBitmap(previewBitmap?.get())
        previewGenerator?.release()
        previewGenerator = null
    }

    /**
     * Posts ViewStateRunnable with code 21 to the UI thread, so it can be called from timer or
     * worker threads. It does nothing while the fragment is detached.
     */
    fun refreshViews() {
        val activity = activity ?: return
        activity.runOnUiThread(ViewStateRunnable(this, 21))
    }

    override fun closeDialogFragment() {
        dismissAllowingStateLoss()
    }

    /**
     * Besides dismissing, hides the loading view, removes the exported video and stops the preview
     * flag, so a reopened dialog starts clean.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // onCreate can dismiss before any view exists, and progressView is lateinit, so it is only
        // touched once it has been assigned.
        if (::progressView.isInitialized) {
            hideLoading()
        }
        // The video path is the same for every task, so a file left behind would be shared as the
        // wrong task's video.
        deleteVideoFile()
        previewRunning = false
        refreshViews()
    }

    /**
     * Runs pendingAction exactly once: after the reward ad finishes, or at once when no ad can be
     * shown. In every branch pendingAction is reset to a no-op afterwards, so a second call cannot
     * repeat the action.
     */
    fun showAdIfReady() {
        val activity = activity ?: return
        val callback = object : AdShowHelper.Callback() {
            override fun onAdFinished() {
                // After one ad this fragment stops showing ads. It then runs the stored action and
                // preloads fresh ads for the next screen.
                adEnabled = false
                pendingAction.invoke()
                pendingAction = {}
                this@TaskDetailFragment.activity?.let { act ->
                    interstitialAd.load(act, null)
                    rewardAd.load(act, null)
                }
            }
        }
        // Both the fragment flag and the global switch must allow ads, and canShow(true) must
        // accept this space. Otherwise control falls through to run the action directly.
        if (adEnabled && AdsSwitch.instance.adsEnabled) {
            if (rewardAd.canShow(true)) {
                var shown = true
                if (rewardAd.isLoaded()) {
                    rewardAd.show(activity, callback)
                    Analytics.logAdShown("download")
                } else {
                    shown = false
                }
                // The space could show but no ad had loaded yet. The user is not kept waiting, so
                // the action runs now.
                if (!shown) {
                    pendingAction.invoke()
                    pendingAction = {}
                }
                return
            }
        }
        // Reached when ads are disabled or the space refused, so the action runs without an ad.
        pendingAction.invoke()
        pendingAction = {}
    }

    /**
     * Routes to the editor in a fixed order: a jigsaw task, then the theme painting page, then the
     * brief painting page, then the plain painting activity. Only the last path adds the daily
     * date and dismisses this dialog.
     */
    fun onContinueClick() {
        val activity = activity ?: return
        val task = paintingTask ?: return
        if (task.isJigsaw()) {
            val jigsawBrief = TaskRepository.getTaskBrief(task.id)
            jigsawBrief?.jigsawIsLandscape
            JigsawLauncher.start(activity, task.id, "my_works_continue")
            return
        }
        if (FeatureFlags.useThemePaintingPage()) {
            // These argument keys must match the ones newInstance writes, including the
            // "extra_theme_preivew" spelling. A missing key becomes an empty string.
            val themeKey = arguments?.getString("extra_theme_key") ?: ""
            val themeName = arguments?.getString("extra_theme_name") ?: ""
            val themeBrief = arguments?.getString("extra_theme_brief") ?: ""
            val themePreview = arguments?.getString("extra_theme_preivew") ?: ""
            val moduleKey = arguments?.getString("extra_module_key") ?: ""
            UrlFormatter.openTaskWithTheme(
                activity,
                task.id,
                "my_works_continue",
                themeKey,
                themeName,
                themeBrief,
                themePreview,
                moduleKey
            )
            return
        }
        if (FeatureFlags.useBriefPaintingPage()) {
            val taskBrief = TaskRepository.getTaskBrief(task.id)
            // When the repository has no brief for the id, a brief holding only the task id is
            // built so the launcher still gets an id.
            BriefPaintingLauncher.start(activity, taskBrief ?: PaintingTaskBrief(task.id), "my_works_continue")
            return
        }
        val themeKey = arguments?.getString("extra_theme_key") ?: ""
        val themeName = arguments?.getString("extra_theme_name") ?: ""
        val themeBrief = arguments?.getString("extra_theme_brief") ?: ""
        val themePreview = arguments?.getString("extra_theme_preivew") ?: ""
        val moduleKey = arguments?.getString("extra_module_key") ?: ""
        val taskBrief = TaskRepository.getTaskBrief(task.id)
        val intent = PaintingTaskActivity.createIntentWithDefaults(
            activity,
            taskBrief ?: PaintingTaskBrief(task.id),
            "my_works_continue",
            themeKey,
            themeName,
            themeBrief,
            themePreview,
            moduleKey
        )
        if (dailyDate.isNotEmpty()) {
            intent.putExtra("daily_date", dailyDate)
        }
        startActivitySafely(this, intent)
        dismissAllowingStateLoss()
    }

    /**
     * Removes the shared export file for the activity if it exists. The result of delete() is not
     * checked.
     */
    fun deleteVideoFile() {
        val activity = activity ?: return
        val file = File(VideoEncoder.getVideoPath(activity))
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Renders the painting process into an MP4 and shares it. Without storage permissions it asks
     * for them, and onRequestPermissionsResult calls it again once they are granted.
     */
    fun downloadVideo() {
        val activity = activity ?: return
        val permissions = PermissionUtils.PERMISSIONS
        if (!PermissionUtils.hasPermissions(activity, *permissions)) {
            Analytics.logEvent("Permissions_show")
            requestPermissions(permissions, PERMISSION_DOWNLOAD_VIDEO)
            return
        }
        val videoPath = VideoEncoder.getVideoPath(activity)
        // An existing file is reused only if this fragment produced it. onCreate deletes any
        // leftover file, and so does onPause when no download has finished or is running, because
        // the video path is the same for every task.
        if (CommonUtils.fileExists(videoPath) && videoDownloaded) {
            shareVideo(videoPath)
            return
        }
        // The button is disabled and the flag set before work starts, so a second tap cannot start
        // a second render into the same file.
        downloading = true
        downloadProgressBar.visibility = View.VISIBLE
        tvDownloadVideo.isEnabled = false
        val onSubscribe = object : SingleOnSubscribe<String> {
            override fun subscribe(emitter: SingleEmitter<String>) {
                val task = paintingTask ?: return
                if (task.isJigsaw()) {
                    isBlindTask()
                    throw RuntimeException("Should not be here")
                }
                // Frames are drawn at 512 px, and isBlindTask is passed on to the renderer.
                val renderer = TaskAnimationRenderer(task, 512, isBlindTask())
                val encoder = VideoEncoder()
                try {
                    renderer.prepare(activity)
                    var logoFrame = 0
                    // The encoder takes height over width as the aspect ratio. For example, a 1000
                    // px wide and 750 px high task gives 0.75.
                    encoder.start(videoPath, task.getHeight().toFloat() / task.getWidth())
                    val bitmap = previewBitmap?.get()
                    if (bitmap == null) {
                        encoder.release()
                        renderer.release()
                        if (!emitter.isDisposed) {
                            emitter.onError(Exception("finishedBitmap is null"))
                        }
                        return
                    }
                    if (task.isJigsaw()) {
                        throw RuntimeException("Should not be here")
                    }
                    val executedSectionList = task.executedSectionList
                    // The count is one section frame per executed section plus 91 fixed frames:
                    // the opening frame, 30 hold frames and 60 end-frame frames. With 10 sections,
                    // totalFrames is 101.
                    val totalFrames = executedSectionList.size + 91
                    // The first frame is the finished bitmap itself, before the sections are
                    // replayed over it.
                    encoder.addFrame(bitmap)
                    val size = executedSectionList.size
                    var frame = 0
                    // Each executed section is drawn in order. The frame counter always advances,
                    // but the progress bar is only updated when drawSection returns true.
                    for (i in 0 until size) {
                        if (!downloading) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        if (renderer.drawSection(encoder, executedSectionList[i], bitmap)) {
                            // Integer percentage. With totalFrames 101 at frame 50, the bar shows
                            // 50 * 100 / 101 = 49. The last counted frame is totalFrames - 2, so
                            // the bar stays just under 100 until success.
                            downloadProgressBar.progress = frame * 100 / totalFrames
                        }
                        frame++
                    }
                    // Holds the finished picture on screen for 30 frames.
                    for (i in 0 until 30) {
                        if (!downloading) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        downloadProgressBar.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(bitmap)
                    }
                    // Two-pass decode. The first pass only reads the image bounds, so the
                    // end-frame image's size is known before any pixels are allocated.
                    val options = BitmapFactory.Options()
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    options.inScaled = false
                    options.inJustDecodeBounds = true
                    options.inSampleSize = 1
                    if (!downloading) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    // The end-frame image depends on the task type: 1 and 2 have their own
                    // drawables, and any other type, including 0, uses the default.
                    val resId = when (getTaskType()) {
                        1 -> R.drawable.video_finish_wallpaper
                        2 -> R.drawable.video_finish_land
                        else -> R.drawable.video_finish
                    }
                    BitmapFactory.decodeResource(resources, resId, options)
                    // Scales the end frame to about 512 px wide. A 1024 px wide image gives a
                    // sample size of 2, and an image narrower than 512 px gives 0, which
                    // BitmapFactory treats as 1.
                    options.inSampleSize = options.outWidth / 512
                    options.inJustDecodeBounds = false
                    if (!downloading) {
                        encoder.release()
                        renderer.release()
                        return
                    }
                    val logo = BitmapFactory.decodeResource(resources, resId, options)
                    // Appends 60 copies of the end-frame image after the held picture.
                    while (logoFrame < 60) {
                        if (!downloading) {
                            encoder.release()
                            renderer.release()
                            return
                        }
                        downloadProgressBar.progress = frame * 100 / totalFrames
                        frame++
                        encoder.addFrame(logo)
                        logoFrame++
                    }
                    // The file is finished and the encoder released before success is signalled,
                    // so the observer shares a complete video.
                    encoder.finish(true)
                    encoder.release()
                    emitter.onSuccess(videoPath)
                    renderer.release()
                } catch (e: Exception) {
                    // Fatal JVM errors are rethrown by RxJava here. Any other exception releases
                    // the encoder and renderer and is reported unless the subscriber has already
                    // disposed.
                    Exceptions.throwIfFatal(e)
                    encoder.release()
                    renderer.release()
                    if (!emitter.isDisposed) {
                        emitter.onError(e)
                    }
                }
            }
        }
        // The render runs on the io scheduler, and the result callbacks run on the main thread,
        // where views can be touched.
        val single = Single.create(onSubscribe).subscribeOn(Schedulers.io())
        single.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<String> {
            // On failure the flag is cleared and loading hidden, but the video button stays
            // disabled until onPause re-enables it.
            override fun onError(e: Throwable) {
                Log.e(TAG, "video error $e")
                downloading = false
                hideLoading()
                Analytics.logEvent("ErrorMessage_onCreate", CommonUtils.bundleOf("type", "Share video failed"))
            }

            override fun onSubscribe(d: Disposable) {
                videoDisposable = d
            }

            // The success flag lets the next tap share this file directly, and onPause keeps the
            // file.
            override fun onSuccess(t: String) {
                videoDownloaded = true
                downloading = false
                hideLoading()
                shareVideo(t)
                tvDownloadVideo.isEnabled = true
            }
        })
    }

    /**
     * Checks permissions, shows progress with the greeting-card controls locked, then runs
     * ClearRewardAction through the ad gate.
     */
    fun downloadImage() {
        val activity = activity ?: return
        val permissions = PermissionUtils.PERMISSIONS
        if (!PermissionUtils.hasPermissions(activity, *permissions)) {
            Analytics.logEvent("Permissions_show")
            requestPermissions(permissions, PERMISSION_DOWNLOAD_IMAGE)
            return
        }
        setProgressShown(true)
        // When ads are already off, the action runs here and pendingAction is cleared first. The
        // showAdIfReady call below then invokes only the no-op, so the action is not repeated.
        val action = ClearRewardAction(activity, this)
        pendingAction = action
        if (!adEnabled) {
            action.invoke()
            pendingAction = {}
        }
        showAdIfReady()
    }

    /**
     * Same flow as downloadImage, except that progress is shown without locking the greeting-card
     * controls and the action is WallpaperAction.
     */
    fun setAsWallpaper() {
        val activity = activity ?: return
        val permissions = PermissionUtils.PERMISSIONS
        if (!PermissionUtils.hasPermissions(activity, *permissions)) {
            Analytics.logEvent("Permissions_show")
            requestPermissions(permissions, PERMISSION_SET_WALLPAPER)
            return
        }
        setProgressShown(false)
        val action = WallpaperAction(activity, this)
        pendingAction = action
        if (!adEnabled) {
            action.invoke()
            pendingAction = {}
        }
        showAdIfReady()
    }

    /**
     * Reads the type from the repository brief for the "extra_id" argument once and caches it. A
     * missing brief gives 0, which is also cached, so the lookup is not repeated.
     */
    fun getTaskType(): Int {
        if (taskType != -1) {
            return taskType
        }
        val taskId = arguments?.getString("extra_id") ?: ""
        val taskBrief = TaskRepository.getTaskBrief(taskId)
        val type = taskBrief?.taskType ?: 0
        taskType = type
        return type
    }

    /**
     * Builds the analytics suffix for click events: "_ShareWindow" when the task is done,
     * "_ContinueWindow" otherwise, and "empty" when no task is loaded. For a done task the event
     * becomes "MyWorks_ShareWindow_onClick".
     */
    fun getAnalyticsSuffix(): String {
        return paintingTask?.let {
            if (it.executeStatus == ExecuteStatus.Done) "_ShareWindow" else "_ContinueWindow"
        } ?: "empty"
    }

    /**
     * Hides progress. In greeting-card mode it also restores the video controller, which stays
     * hidden on the theme painting page, and re-enables the message input.
     */
    fun hideLoading() {
        progressView.visibility = View.GONE
        if (greetingCardMode) {
            if (FeatureFlags.useThemePaintingPage()) {
                videoController?.visibility = View.GONE
            } else {
                videoController?.visibility = View.VISIBLE
            }
            leaveMessageInput?.isEnabled = true
            if (waterMarkPending) {
                waterMarkPending = false
            }
        }
    }

    /**
     * A missing brief caches 0, so only a stored value of 1 marks the task as blind.
     */
    fun isBlindTask(): Boolean {
        if (blindState == -1) {
            val taskId = arguments?.getString("extra_id") ?: ""
            val taskBrief = TaskRepository.getTaskBrief(taskId)
            blindState = taskBrief?.blind ?: 0
        }
        return blindState == 1
    }

    /**
     * Listens for system UI visibility changes on the activity's decor view. Any exception while
     * doing so is ignored, and onDestroy removes the listener.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            requireActivity().window.decorView
                .setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        } catch (e: Exception) {
        }
    }

    /**
     * Registers this fragment with an activity that implements ActivityCallFragmentListener.
     * onDismiss unregisters it, and other activities are skipped.
     */
    override fun onAttach(activity: Activity) {
        val callListener = activity as? ActivityCallFragmentListener
        listener = callListener
        callListener?.setListener(this)
        super.onAttach(activity)
    }

    /**
     * Decides the style, the ads, the view models and greeting-card mode. Greeting-card mode must
     * be set here because onCreateView reads it to choose the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen transparent style takes priority. Wallpaper tasks otherwise use the app
        // theme, and other tasks keep the default style.
        if (AppConfig.fullscreenDetailDialog) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        } else if (isWallpaperTask()) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
        }
        val id = arguments?.getString("extra_id")
        // Without a task id nothing can be shown, so the dialog dismisses itself before any view
        // model is created.
        if (id == null || TextUtils.isEmpty(id)) {
            dismissAllowingStateLoss()
            return
        }
        val activity = activity ?: return
        // Preloads the two ad spaces used by the continue and download flows, so they are more
        // likely to be ready when tapped.
        this.activity?.let { act ->
            interstitialAd.load(act, null)
            rewardAd.load(act, null)
        }
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        // A subscription hides the watermark.
        billingViewModel.subscribedState.observe(this) { subscribed ->
            billingPurchased = subscribed
            if (subscribed) {
                ivWaterMark.visibility = View.GONE
            }
        }
        billingViewModel.waterMarkRemovedState.observe(this) { removed ->
            waterMarkHidden = removed
            // When the watermark is removed, it is hidden only where landscape tasks are
            // supported.
            if (FeatureFlags.supportsLandscapeTasks() && removed == true) {
                ivWaterMark.visibility = View.GONE
            }
        }
        val application = activity.application
        briefModel = ViewModelProvider(this, TaskBriefViewModelFactory(application, id)).get(TaskBriefViewModel::class.java)
        // Loads the task on the IO dispatcher in a standalone scope with its own Job, so it is not
        // tied to this fragment's lifecycle.
        CoroutineScope(Job()).launch(Dispatchers.IO, block = TaskLoadJob(activity, this, id, null))
        taskViewModel = ViewModelProvider(this, TaskActionViewModelFactory(activity.application))
            .get(TaskActionViewModel::class.java)
        dailyViewModel = ViewModelProvider(this, DailyViewModelFactory(activity.application))
            .get(DailyViewModel::class.java)
        paintingViewModel = ViewModelProvider(this).get(PaintingEventViewModel::class.java)
        val eventHandler = PaintingEventHandler(activity, this)
        // Painting events are handed to PaintingEventHandler, which has access to the activity and
        // this fragment.
        paintingViewModel.getEvent().observe(this) { eventHandler.invoke(it) }
        model = ViewModelProvider(this, TaskDetailViewModelFactory(activity.application, id))
            .get(TaskDetailViewModel::class.java)
        // The TaskObserver with code 4 receives the task from this view model.
        model.getTask().observe(this, TaskObserver(4, activity, this))
        val taskBrief = TaskRepository.getTaskBrief(id)
        val isDone = taskBrief?.executeStatus == ExecuteStatus.Done
        // The recommend list is built only when enabled. The analytics event records whether it
        // opened from the share view (done task) or the continue view.
        if (PaintingApplication.showRecommendList) {
            val factory = RecommendViewModelFactory(activity.application, "", "recommend", false)
            recommendViewModel = ViewModelProvider(this, factory).get(RecommendViewModel::class.java)
            RecommendViewModel.getRecommendList(id).observe(this, RecommendListObserver(this, 10))
            val bundle = Bundle()
            bundle.putString("from", if (isDone) "share" else "continue")
            Analytics.logEvent("RecommendList_onCreate", bundle)
        }
        // Greeting-card mode is on only for a finished task whose id matches the one stored under
        // this preference key.
        greetingCardMode = isDone && PreferenceHelper.getString(activity, "pref2024EasterGreetingCardTaskId") == id
        // Deletes any video left by an earlier task, because the path is shared. This keeps the
        // file check in downloadVideo from reusing it.
        deleteVideoFile()
    }

    /**
     * Installs DialogKeyListener on the dialog so this fragment handles key presses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogKeyListener(this))
        return dialog
    }

    /**
     * Layout priority: the wallpaper layout first, then the greeting card, then the layout with or
     * without the recommend list.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = if (isWallpaperTask()) {
            R.layout.dialog_fragment_wallpaper_task_detail
        } else if (greetingCardMode) {
            R.layout.dialog_fragment_task_detail_greeting_card
        } else {
            if (PaintingApplication.showRecommendList) R.layout.dialog_fragment_task_detail_with_recommend_list
            else R.layout.dialog_fragment_task_detail
        }
        return inflater.inflate(layoutId, container)
    }

    /**
     * Stops the preview and timer, ends any render through the downloading flag, disposes both
     * subscriptions and frees the preview bitmap.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewRunning = false
        refreshViews()
        previewTimer?.cancel()
        previewTimer?.purge()
        previewTimer = null
        downloading = false
        if (::ivPreviewAnimation.isInitialized) {
            ivPreviewAnimation.setImageBitmap(null)
        }
        previewGenerator?.release()
        previewGenerator = null
        videoDisposable?.dispose()
        waterMarkDisposable?.dispose()
        // The image view is cleared above before this bitmap is recycled, so it never draws a
        // recycled bitmap.
        previewBitmap?.get()?.recycle()
        previewBitmap = null
        activity?.let {
            it.window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
    }

    /**
     * Clears the view model, destroys all five ad spaces and refreshes every repository list that
     * contains this task, so other screens show its new state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::model.isInitialized) {
            model.clear()
        }
        interstitialAd.onDestroy()
        rewardAd.onDestroy()
        bannerAd.onDestroy()
        nativeAd.onDestroy()
        appOpenAd.onDestroy()
        val id = arguments?.getString("extra_id")
        if (id != null && !TextUtils.isEmpty(id)) {
            // Keyed list caches are refreshed only when they contain the task id. The argument is
            // false for some groups and true for others.
            for (entry in TaskRepository.taskListResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(false)
                }
            }
            for (entry in TaskRepository.taskGroupResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(false)
                }
            }
            for (entry in TaskRepository.taskSetResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(false)
                }
            }
            for (entry in TaskRepository.taskFeedResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(false)
                }
            }
            for (entry in TaskRepository.taskPageResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(false)
                }
            }
            for (entry in TaskRepository.taskCollectionResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(true)
                }
            }
            for (entry in TaskRepository.taskBundleResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(true)
                }
            }
            for (entry in TaskRepository.taskShelfResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(true)
                }
            }
            for (entry in TaskRepository.taskSectionResources.entries) {
                val value = entry.value
                if (value.containsTask(id)) {
                    value.refresh(true)
                }
            }
            // Each lazy list is checked only if it has already been created, so this refresh never
            // creates a list that was never used.
            if (TaskRepository.latestListLazy.isInitialized() && TaskRepository.getLatestList().containsTask(id)) {
                TaskRepository.getLatestList().refresh()
            }
            if (TaskRepository.popularListLazy.isInitialized() && TaskRepository.getPopularList().containsTask(id)) {
                TaskRepository.getPopularList().refresh()
            }
            if (TaskRepository.featuredListLazy.isInitialized() && TaskRepository.getFeaturedList().containsTask(id)) {
                TaskRepository.getFeaturedList().refresh()
            }
            if (TaskRepository.weeklyListLazy.isInitialized() && TaskRepository.getWeeklyList().containsTask(id)) {
                TaskRepository.getWeeklyList().refresh()
            }
            if (TaskRepository.dailyListLazy.isInitialized() && TaskRepository.getDailyList().containsTask(id)) {
                TaskRepository.getDailyList().refresh(false)
            }
            if (TaskRepository.unlockListLazy.isInitialized() && TaskRepository.getUnlockList().containsTask(id)) {
                TaskRepository.getUnlockList().refresh()
            }
            if (TaskRepository.vipListLazy.isInitialized() && TaskRepository.getVipList().containsTask(id)) {
                TaskRepository.getVipList().refresh()
            }
            for (entry in TaskRepository.taskPageResources.entries) {
                if (entry.value.containsTask(id)) {
                    entry.value.refresh(false)
                }
            }
            // The My Works and finished lists are reset whenever the id is valid, whether or not
            // they contain the task.
            TaskRepository.getMyWorksList().reset()
            TaskRepository.getFinishedList().reset()
        }
    }

    /**
     * Unregisters from the activity that onAttach registered with.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.setListener(null)
    }

    /**
     * Pauses the ad spaces. When no render is running, it drops an unfinished video and resets the
     * progress bar and button. A running render is left alone.
     */
    override fun onPause() {
        super.onPause()
        interstitialAd.onPause()
        rewardAd.onPause()
        bannerAd.onPause()
        nativeAd.onPause()
        appOpenAd.onPause()
        if (!downloading) {
            if (!videoDownloaded) {
                deleteVideoFile()
            }
            downloadProgressBar.visibility = View.GONE
            downloadProgressBar.progress = 0
            tvDownloadVideo.isEnabled = true
        }
    }

    /**
     * Repeats the action that asked for permission, but only when the first result was granted. A
     * denial ends silently.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_DOWNLOAD_IMAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImage()
                }
            }
            PERMISSION_SHARE_IMAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareTaskImage()
                }
            }
            PERMISSION_DOWNLOAD_VIDEO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadVideo()
                }
            }
            PERMISSION_SET_WALLPAPER -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper()
                }
            }
        }
    }

    /**
     * Resumes the ad spaces with the current activity. It does nothing while detached.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity ?: return
        interstitialAd.onResume(activity)
        rewardAd.onResume(activity)
        bannerAd.onResume(activity)
        nativeAd.onResume(activity)
        appOpenAd.onResume(activity)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val activity = activity ?: return
        dailyDate = arguments?.getString("daily_date") ?: ""
        val id = arguments?.getString("extra_id")
        if (id == null || TextUtils.isEmpty(id)) {
            dismissAllowingStateLoss()
            return
        }
        // Touches on the root view go to OutsideTouchListener, which has access to the activity
        // and this fragment.
        root.setOnTouchListener(OutsideTouchListener(activity, this))
        root.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(DetailPanelClickListener(this, 2))
        // Only type 2 tasks change the preview card's shape, and only where landscape tasks are
        // supported. The theme page only keeps a reference to the container.
        if (FeatureFlags.supportsLandscapeTasks()) {
            if (getTaskType() == 2) {
                containerLayout = root.findViewById(R.id.cl_container)
                val card = root.findViewById<CardView>(R.id.card_preview_container)
                previewCard = card
                val container = containerLayout
                if (container != null && card != null) {
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(container)
                    // Clones the container constraints, sets the card to a 4:3 width to height
                    // ratio and applies them back.
                    constraintSet.getConstraint(previewCard!!.id).layout.dimensionRatio = "4:3"
                    constraintSet.applyTo(container)
                }
            }
        } else if (FeatureFlags.useThemePaintingPage()) {
            containerLayout = root.findViewById(R.id.cl_container)
        }
        ivPreviewAnimation = root.findViewById(R.id.iv_preview_animation)
        lottiePreviewAnimation = root.findViewById(R.id.lottie_preview_animation)
        // Looked up by name, so a layout without this view gives null.
        tagLabel = root.findViewById(ResourceUtils.getIdentifier(resources, "iv_tag_label", "id", activity.packageName))
        ivWaterMark = root.findViewById(R.id.iv_watermark)
        // The first matching branch sets the watermark's click action: watermark ads, then closing
        // the watermark on non-wallpaper tasks, then the landscape variant, which also preloads
        // bannerAd.
        if (AppConfig.enableWaterMarkAD) {
            ivWaterMark.setOnClickListener(DetailPanelClickListener(this, 3))
            Analytics.logEvent("Continue_WaterMark_CloseButton_show")
        } else if (FeatureFlags.canCloseWaterMark() && !isWallpaperTask()) {
            ivWaterMark.setOnClickListener(DetailOptionClickListener(this, 2))
            Analytics.logEvent("Continue_WaterMark_CloseButton_show")
        } else if (FeatureFlags.supportsLandscapeTasks()) {
            Analytics.logEvent("Continue_WaterMark_CloseButton_show")
            ivWaterMark.setOnClickListener(ActivityActionClickListener(this, activity, 0))
            this.activity?.let { act ->
                bannerAd.load(act, null)
            }
        }
        // The controller is optional per layout, and refreshViews runs only after it is bound, so
        // the state update can reach it.
        val controller = root.findViewById<AppCompatImageView>(R.id.iv_video_controller)
        videoController = controller
        controller?.setOnClickListener(VideoControllerClickListener(this, activity, id))
        refreshViews()
        shareLayout = root.findViewById(R.id.cl_share)
        shareIcon = root.findViewById(R.id.iv_share)
        shareText = root.findViewById(R.id.tv_share)
        shareLayout?.setOnClickListener(ShareClickListener(12, this, id))
        shareIcon?.setOnClickListener(ShareIconClickListener(5, this, id))
        shareText?.setOnClickListener(ShareTextClickListener(8, this, id))
        // Greeting layouts add a message field capped at three lines and an optional card view,
        // both looked up by name.
        if (greetingCardMode) {
            val leaveMessageId = ResourceUtils.getIdentifier(resources, "tv_leave_message", "id", activity.packageName)
            val tgCardId = ResourceUtils.getIdentifier(resources, "tg_card", "id", activity.packageName)
            leaveMessageInput = root.findViewById(leaveMessageId)
            tgCard = root.findViewById(tgCardId)
            // shrinkLevel steps by 2 up to 4 as the text wraps past two lines. Each step pushes
            // the length from before the edit, and deleting back to that length undoes the step.
            leaveMessageInput?.addTextChangedListener(object : TextWatcher {
                var shrinkLevel = 0f
                var lastLength = 0
                var lastModify = ArrayDeque<Int>()

                override fun afterTextChanged(s: Editable) {
                    val editText = leaveMessageInput ?: return
                    val layout = editText.layout ?: return
                    val lineCount = layout.lineCount
                    val previousLength = this.lastLength
                    this.lastLength = editText.text?.length ?: 0
                    // Example: text reaching a third line raises shrinkLevel from 0 to 2 and
                    // remembers the earlier length. A later third line raises it to 4, and no
                    // further steps happen beyond 4.
                    if (lineCount > 2 && this.shrinkLevel < 4.0f) {
                        this.shrinkLevel += 2.0f
                        lastModify.push(previousLength)
                    } else if (lineCount < 3) {
                        val current = editText.text
                        if (current != null) {
                            val length = current.length
                            if (lastModify.size > 0 && lastModify.peek() >= length) {
                                this.shrinkLevel -= 2.0f
                                lastModify.pop()
                            }
                        }
                    }
                    // Past three lines the last character is removed. Changing the text here calls
                    // this watcher again.
                    if (lineCount > 3) {
                        editText.text?.let { sb ->
                            sb.delete(sb.length - 1, sb.length)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
        tvContinue = root.findViewById(R.id.tv_continue)
        tvContinue.setOnClickListener(ActivityActionClickListener(this, activity, 1))
        downloadIcon = root.findViewById(R.id.iv_download)
        tvDownloadImage = root.findViewById(R.id.tv_download)
        downloadIcon?.setOnClickListener(DetailPanelClickListener(this, 0))
        tvDownloadImage.setOnClickListener(DetailOptionClickListener(this, 0))
        restartIcon = root.findViewById(R.id.iv_restart)
        tvRestart = root.findViewById(R.id.tv_restart)
        restartIcon?.setOnClickListener(RestartDeleteClickListener(this, 0))
        tvRestart.setOnClickListener(RestartWallpaperClickListener(this, 0))
        downloadVideoIcon = root.findViewById(R.id.iv_download_video)
        tvDownloadVideo = root.findViewById(R.id.tv_download_video)
        downloadVideoIcon?.setOnClickListener(VideoWallpaperClickListener(this, 0))
        tvDownloadVideo.setOnClickListener(DetailPanelClickListener(this, 1))
        deleteIcon = root.findViewById(R.id.iv_delete)
        tvDelete = root.findViewById(R.id.tv_delete)
        deleteIcon?.setOnClickListener(DetailOptionClickListener(this, 1))
        tvDelete.setOnClickListener(RestartDeleteClickListener(this, 1))
        wallpaperIcon = root.findViewById(R.id.iv_set_as_wallpaper)
        wallpaperText = root.findViewById(R.id.tv_set_as_wallpaper)
        wallpaperIcon?.setOnClickListener(RestartWallpaperClickListener(this, 1))
        wallpaperText?.setOnClickListener(VideoWallpaperClickListener(this, 1))
        progressView = root.findViewById(R.id.progress_view)
        downloadProgressBar = root.findViewById(R.id.download_progress)
        // Tablets get four columns and phones get two.
        val spanSize = if (DebugFlags.isTablet(activity)) 4 else 2
        // Wallpaper tasks (type 1) use their own grid layout manager subclass.
        val layoutManager: GridLayoutManager = if (taskType == 1) {
            WallpaperRecommendListGridLayoutManager(activity, spanSize)
        } else {
            GridLayoutManager(activity, spanSize)
        }
        layoutManager.orientation = RecyclerView.VERTICAL
        // Full-width rows are position 0 and transfer or ad items, and the last item too except
        // for wallpaper tasks. Every other item takes one column, so with two columns these items
        // sit two per row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (isWallpaperTask()) {
                    if (position != 0 && recommendAdapter?.isTransferOrAdType(position) != true) {
                        return 1
                    }
                } else {
                    if (position != 0) {
                        val adapter = recommendAdapter
                        val isLast = adapter != null && position == adapter.itemCount - 1
                        if (!isLast && recommendAdapter?.isTransferOrAdType(position) != true) {
                            return 1
                        }
                    }
                }
                return spanSize
            }
        }
        recommendList = root.findViewById(R.id.rv_recommend_list)
        val mask = root.findViewById<View>(R.id.v_whole_screen_mask)
        wholeScreenMask = mask
        // The mask consumes clicks, so taps on it do not reach views beneath it.
        mask?.setOnClickListener(NoOpClickListener(2))
        val header = root.findViewById<ConstraintLayout>(R.id.cl_wallpaper_recommend_list_header)
        recommendListHeader = header
        header?.visibility = if (PaintingApplication.showRecommendList) View.VISIBLE else View.GONE
        wallpaperScrollHelper = root.findViewById(R.id.v_wallpaper_scroll_helper)
        // Drags and flings on the helper view are forwarded to the recommend list, so the list
        // scrolls from outside its own area.
        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The fling velocity is negated, so the list moves in the direction of the finger.
                recommendList?.fling(0, -velocityY.roundToInt())
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                recommendList?.scrollBy(0, distanceY.roundToInt())
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
        wallpaperScrollHelper?.setOnTouchListener(GestureTouchListener(gestureDetector, 1))
        // The adapter lays out items using the task type, and taps go through recommendCallback.
        val adapter = PaintingTaskListAdapter(activity.applicationContext, layoutMode = getTaskType())
        adapter.listener = recommendCallback
        recommendAdapter = adapter
        val list = recommendList
        if (list != null) {
            list.layoutManager = layoutManager
            // The spacing uses the same column count as the layout manager and half the horizontal
            // item margin.
            list.addItemDecoration(
                GridSpacingDecoration(
                    spanSize,
                    list.resources.getDimensionPixelSize(R.dimen.task_brief_item_horizontal_half_margin)
                )
            )
            list.adapter = recommendAdapter
            // For wallpaper tasks, hides the action buttons once the list scrolls, slides the
            // header up with it and shows the mask.
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reads the cached field, so the effect only applies to wallpaper tasks with a
                    // loaded task.
                    if (taskType != 1) return
                    val status = paintingTask?.executeStatus ?: return
                    val offset = recyclerView.computeVerticalScrollOffset()
                    val visibility = if (offset > 0) View.GONE else View.VISIBLE
                    restartIcon?.visibility = visibility
                    tvRestart.visibility = visibility
                    deleteIcon?.visibility = visibility
                    tvDelete.visibility = visibility
                    if (status == ExecuteStatus.Done) {
                        downloadIcon?.visibility = visibility
                        tvDownloadImage.visibility = visibility
                        shareIcon?.visibility = visibility
                        shareText?.visibility = visibility
                        wallpaperIcon?.visibility = visibility
                        wallpaperText?.visibility = visibility
                        downloadVideoIcon?.visibility = visibility
                        tvDownloadVideo.visibility = visibility
                        // With watermark ads on, the watermark follows the scroll only for users
                        // who are not premium and have not removed it.
                        if (AppConfig.enableWaterMarkAD) {
                            if (!billingViewModel.isPremium()) {
                                if (!waterMarkRemoved) {
                                    ivWaterMark.visibility = visibility
                                }
                            }
                        }
                    } else {
                        tvContinue.visibility = visibility
                    }
                    // The header can slide up by at most the screen height minus 220 dp. On a 2000
                    // px screen where 220 dp is 605 px, that is 1395 px, and larger offsets are
                    // clamped to it.
                    val maxOffset = list.context.resources.displayMetrics.heightPixels -
                            DisplayUtils.dpToPx(220f).roundToInt()
                    recommendListHeader?.translationY = -(if (offset <= maxOffset) offset else maxOffset).toFloat()
                    recommendListHeader?.isSelected = offset > 0
                    wholeScreenMask?.visibility = if (offset > 0) View.VISIBLE else View.GONE
                }
            })
        }
        // App bar offset changes go to DetailAppBarOffsetListener with the task id.
        root.findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(DetailAppBarOffsetListener(this, id))
        val scrollDown = root.findViewById<LottieAnimationView>(R.id.la_scroll_down)
        if (scrollDown != null) {
            // Dark and night themes use the same dark image folder, and other themes keep the
            // default assets.
            if (FeatureFlags.isDarkTheme()) {
                scrollDown.setImageAssetsFolder("finish_scroll_down_dark/")
            } else if (FeatureFlags.isNightTheme()) {
                scrollDown.setImageAssetsFolder("finish_scroll_down_dark/")
            }
            scrollDown.setOnClickListener(ScrollDownClickListener(root, 0))
        }
        // The "continue" prompt is shown only when remote config enables it.
        if (FirebaseRemoteConfigManager.getInstance(activity).isPromptEnabled()) {
            PromptManager.showPrompt(activity, "continue", true, false)
        }
        showPumpkinOrBannerState()
    }

    /**
     * On the theme painting page, both download buttons are forced visible and the watermark is
     * hidden.
     */
    fun showPumpkinOrBannerState() {
        if (FeatureFlags.useThemePaintingPage()) {
            tvDownloadVideo.visibility = View.VISIBLE
            tvDownloadImage.visibility = View.VISIBLE
            ivWaterMark.visibility = View.GONE
        }
    }

    /**
     * Type 1 from getTaskType marks a wallpaper task. Calling this also caches the type.
     */
    fun isWallpaperTask(): Boolean {
        return getTaskType() == 1
    }

    /**
     * The confirmation cannot be dismissed without a choice. It is shown in the activity's
     * fragment manager, and DeleteConfirmListener handles the answer.
     */
    fun showDeleteConfirm() {
        val activity = activity ?: return
        val supportFragmentManager = activity.supportFragmentManager
        val dialog = DeleteConfirmDialog()
        dialog.isCancelable = false
        dialog.listener = DeleteConfirmListener(activity, this)
        dialog.show(supportFragmentManager, "delete_confirm")
    }

    /**
     * On the theme painting page the image is downloaded at any status. Elsewhere only a done task
     * acts, and it sets a wallpaper when useLottie is on. The click is logged even without a task.
     */
    fun onDownloadClick() {
        val task = paintingTask
        if (task != null) {
            if (FeatureFlags.useThemePaintingPage()) {
                downloadImage()
            } else if (task.executeStatus == ExecuteStatus.Done) {
                if (useLottie) {
                    setAsWallpaper()
                } else {
                    downloadImage()
                }
            }
        }
        val eventName = "MyWorks" + getAnalyticsSuffix() + "_onClick"
        Analytics.logEvent(eventName, CommonUtils.bundleOf("button", "download"))
    }

    /**
     * The status that allows a video differs by page: Processing on the theme painting page, Done
     * elsewhere.
     */
    fun onVideoClick() {
        val task = paintingTask
        if (task != null) {
            val themePage = FeatureFlags.useThemePaintingPage()
            val executeStatus = task.executeStatus
            if (if (themePage) executeStatus == ExecuteStatus.Processing else executeStatus == ExecuteStatus.Done) {
                downloadVideo()
            }
        }
        val eventName = "MyWorks" + getAnalyticsSuffix() + "_onClick"
        Analytics.logEvent(eventName, CommonUtils.bundleOf("button", "video"))
    }

    /**
     * On confirmation, the view model restarts the task and RestartCallback handles the result.
     * The restart click is logged even when no task is loaded.
     */
    fun showRestartConfirm() {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager
        val dialog = RestartConfirmDialog()
        dialog.isCancelable = false
        dialog.listener = object : RestartConfirmDialog.Listener {
            override fun onConfirm() {
                val task = paintingTask
                if (task != null) {
                    model.restartTask(task.id, RestartCallback(task, activity, fragmentManager, this@TaskDetailFragment))
                }
                val eventName = "MyWorks" + getAnalyticsSuffix() + "_onClick"
                Analytics.logEvent(eventName, CommonUtils.bundleOf("button", "restart"))
            }

            override fun onCancel() {}
        }
        dialog.show(fragmentManager, "restart_confirm")
    }

    /**
     * With useLottie on, the animation GIF is prepared on the io scheduler and shared by
     * ShareGifObserver. Otherwise the still image is shared.
     */
    fun onShareClick() {
        if (paintingTask != null) {
            if (useLottie) {
                val activity = activity
                if (activity != null) {
                    val task = paintingTask
                    if (task != null) {
                        setProgressShown(false)
                        val animGif = PaintingTask.getAnimGif(activity, task.id)
                        val source = Completable.fromCallable(AnimGifCallable(4, animGif, activity, task)).subscribeOn(Schedulers.io())
                        source.observeOn(AndroidSchedulers.mainThread()).subscribe(ShareGifObserver(activity, this))
                    }
                }
            } else {
                shareTaskImage()
            }
        }
        val eventName = "MyWorks" + getAnalyticsSuffix() + "_onClick"
        Analytics.logEvent(eventName, CommonUtils.bundleOf("button", "share"))
    }

    /**
     * When useLottie is already on, it only shows the view. Otherwise it loads the composition
     * from the task's JSON file and image folder, and hides the view when the file is missing.
     */
    fun loadLottiePreview(taskId: String) {
        val activity = activity ?: return
        if (useLottie) {
            lottiePreviewAnimation.visibility = View.VISIBLE
            return
        }
        val jsonFile = File(PaintingTask.getAnimData(activity, taskId))
        val stream: FileInputStream
        try {
            stream = FileInputStream(jsonFile)
        } catch (e: FileNotFoundException) {
            lottiePreviewAnimation.visibility = View.GONE
            return
        }
        val imagesFolder = PaintingTask.getAnimImagesFolder(activity, taskId)
        lottiePreviewAnimation.setImageAssetDelegate(AnimImageAssetDelegate(imagesFolder, 0))
        // The composition is parsed under the task id as its cache key. The listeners receive the
        // result or the failure.
        val loadTask = LottieCompositionFactory.fromJsonInputStream(stream, taskId)
        loadTask.addListener(AnimCompositionListener(this, imagesFolder))
        loadTask.addFailureListener(AnimFailureListener(this))
    }

    /**
     * Shows progress, then runs ShareImageCallable on the io scheduler. The callable gets the task
     * type and a shared holder, and ShareImageObserver handles the result on the main thread.
     */
    fun shareTaskImage() {
        val activity = activity ?: return
        val task = paintingTask ?: return
        setProgressShown(true)
        val type = getTaskType()
        val bitmapHolder = AtomicReference<Any?>()
        val source = Completable.fromCallable(ShareImageCallable(activity, bitmapHolder, this, type, task)).subscribeOn(Schedulers.io())
        source.observeOn(AndroidSchedulers.mainThread()).subscribe(ShareImageObserver(activity, this))
    }

    /**
     * Shares through a FileProvider content URI instead of a file path. The authority must match a
     * declared provider, and nothing happens for an invalid activity.
     */
    fun shareVideo(videoPath: String) {
        val activity = activity ?: return
        if (!ActivityUtils.isActivityValid(activity)) {
            return
        }
        val videoFile = File(videoPath)
        val uriForFile = FileProvider.getUriForFile(
            activity,
            FileProviderUtils.getFileProviderAuthority(activity),
            videoFile
        )
        ShareCompat.IntentBuilder(activity)
            .setStream(uriForFile)
            .setType("video/mp4")
            .setChooserTitle("Share video...")
            .startChooser()
    }

    /**
     * Unlike setProgressShown, this can also hide the view and never touches the greeting-card
     * controls.
     */
    fun setProgressVisible(visible: Boolean) {
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object Factory {
        val TAG: String = TaskDetailFragment::class.java.simpleName
        /**
         * Distinct request codes let onRequestPermissionsResult repeat the right action after a
         * grant.
         */
        private const val PERMISSION_DOWNLOAD_IMAGE = 1001
        private const val PERMISSION_SHARE_IMAGE = 1002
        private const val PERMISSION_DOWNLOAD_VIDEO = 1003
        private const val PERMISSION_SET_WALLPAPER = 1004

        @JvmStatic
        fun openRecommendTask(fragment: TaskDetailFragment, brief: PaintingTaskBrief) {
            val activity = fragment.activity ?: return
            val id = brief.id
            if (fragment.processingTaskIds.contains(id)) {
                Log.d(TAG, "Task $id is in processing.")
                return
            }
            fragment.briefModel.markTaskViewed(id, fragment.fromPage)
            if (brief.isJigsaw()) {
                brief.jigsawIsLandscape
                JigsawLauncher.start(activity, id, "recommend")
                return
            }
            if (FeatureFlags.useThemePaintingPage()) {
                UrlFormatter.openTask(activity, id, "recommend")
                return
            }
            if (FeatureFlags.useBriefPaintingPage()) {
                BriefPaintingLauncher.start(activity, brief, "recommend")
                return
            }
            val intent = PaintingTaskActivity.createIntent(activity, brief, "recommend")
            if (fragment.dailyDate.isNotEmpty()) {
                intent.putExtra("daily_date", fragment.dailyDate)
            }
            startActivitySafely(fragment, intent)
            fragment.dismissAllowingStateLoss()
        }

        @JvmStatic
        fun start3dEffect(fragment: TaskDetailFragment, task: PaintingTask?) {
            val activity = fragment.activity
            if (activity != null && !PaintingApplication.isLowEndDevice &&
                ActivityUtils.isActivityValid(activity) && task != null
            ) {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val isWallpaper = fragment.isWallpaperTask()
                val screenMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(screenMetrics)
                // Wallpaper previews use 80% of the screen width, so 1080 px gives 864. Others use
                // 80% of the preview view's width, or 512 when the view has not been laid out yet.
                val size: Int = if (isWallpaper) {
                    (screenMetrics.widthPixels * 0.8).toInt()
                } else if (fragment.ivPreviewAnimation.width <= 0) {
                    512
                } else {
                    (fragment.ivPreviewAnimation.width * 0.8).toInt()
                }
                if (task.isJigsaw()) {
                    fragment.isBlindTask()
                    throw RuntimeException("Should not be here")
                }
                val renderer = TaskAnimationRenderer(task, size, fragment.isBlindTask())
                fragment.previewGenerator = renderer
                renderer.prepare(activity)
                fragment.previewRunning = true
                fragment.refreshViews()
                fragment.previewTimer = Timer()
                if (task.isJigsaw()) {
                    throw RuntimeException("Should not be here")
                }
                val executedSectionList = task.executedSectionList
                if (fragment.sectionIndex < executedSectionList.size) {
                    val sectionCount = executedSectionList.size
                    // Spreads the replay over about 3330 ms. Outside the brief page each frame is
                    // clamped to 20–100 ms: 50 sections give 66 ms, 10 give 100 and 200 give 20.
                    // The check above guarantees at least one section, so the division is valid.
                    val frameInterval = if (FeatureFlags.useBriefPaintingPage()) {
                        3330 / sectionCount
                    } else {
                        (3330 / sectionCount).coerceIn(20, 100)
                    }
                    // PreviewStartJob runs on the main dispatcher in the fragment's lifecycle
                    // scope, so it is cancelled with the fragment.
                    fragment.lifecycleScope.launch(Dispatchers.Main, block = PreviewStartJob(fragment, null))
                    // A 500 ms fade from full to 20% opacity. Its listener then plays the sections
                    // using the computed interval.
                    val animation: Animation = AlphaAnimation(1.0f, 0.2f)
                    animation.interpolator = AccelerateInterpolator()
                    animation.startOffset = 0L
                    animation.duration = 500L
                    animation.setAnimationListener(
                        PreviewAnimationListener(fragment, activity, frameInterval, executedSectionList, task)
                    )
                    activity.runOnUiThread(AnimationStartRunnable(7, fragment, animation))
                }
            }
        }

        @JvmStatic
        fun startActivitySafely(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "bolts")
            fragment.startActivity(intent)
        }

        /**
         * Always stores the task id. With a brief it also stores the theme extras and a daily date
         * that onContinueClick and onViewCreated read back.
         */
        fun newInstance(taskId: String, brief: PaintingTaskBrief? = null): TaskDetailFragment {
            val fragment = TaskDetailFragment()
            val bundle = CommonUtils.bundleOf("extra_id", taskId)
            if (brief != null) {
                bundle.putString("extra_theme_key", brief.themeKey)
                bundle.putString("extra_module_key", brief.moduleKey)
                bundle.putString("extra_theme_name", brief.themeName)
                bundle.putString("extra_theme_brief", brief.themeBrief)
                bundle.putString("extra_theme_preivew", brief.themePreview)
                // dailyTime is in seconds, so it is multiplied by 1000 and formatted as yyyy-MM-dd
                // in the default locale. Otherwise the brief's own date string is stored.
                if (FeatureFlags.useDailyTimeAsDate()) {
                    bundle.putString(
                        "daily_date",
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(brief.dailyTime * 1000L)
                    )
                } else {
                    bundle.putString("daily_date", brief.date)
                }
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
