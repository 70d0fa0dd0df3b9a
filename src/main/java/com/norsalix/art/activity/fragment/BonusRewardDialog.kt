/*
 * Shows a non-cancelable dialog on a transparent theme that grants a bonus reward and previews the
 * bonus painting. The painting is loaded in two stages. Each successful library-data emission
 * starts an observer on the bonus task list, and `bonusSource` remembers that list so the next
 * emission can detach it first. `RewardAnimationListener` reacts when the gift animation ends by
 * swapping it for the painting, the light effect and, unless `claimed` is set, the loading view.
 * On the close button, the first close ever opens the bonus subpage and finishes the host
 * activity; every later close only dismisses.
 */
package com.norsalix.art.activity.fragment

import android.animation.Animator
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.dp
import com.ixvonix.lib.onClick
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.tasklist.LibraryTaskData
import com.paint.by.numbers.coloring.book.theme.joker.R

class BonusRewardDialog : BaseDialogFragment() {

    /**
     * Read only by `RewardAnimationListener` when the gift animation ends: while this is false,
     * the loading view is made visible along with the painting.
     */
    var claimed = false

    /**
     * Holds the bonus list currently observed, so a repeated library emission removes the old
     * observers instead of stacking another set that would each trigger a load.
     */
    private var bonusSource: LiveData<*>? = null

    /**
     * Only `onAnimationEnd` does any work; the start, repeat and cancel callbacks are left empty.
     */
    class RewardAnimationListener(
        private val lottieView: LottieAnimationView,
        private val painting: ShapeableImageView?,
        private val dialog: BonusRewardDialog,
        private val loading: View?,
        private val root: View
    ) : Animator.AnimatorListener {

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            lottieView.visibility = View.GONE
            painting?.visibility = View.VISIBLE
            if (!dialog.claimed) {
                loading?.visibility = View.VISIBLE
            }
            // The light view is looked up in `root` at the end of the animation and skipped if it
            // is absent.
            root.findViewById<View>(R.id.lav_light)?.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        logEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(
        R.layout.fragment_bonus_reward,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val riv = view.findViewById<ShapeableImageView>(R.id.iv_painting)
        val loading = view.findViewById<View>(R.id.iv_loading)
        TaskRepository.getLibraryData().observe(
            this,
            Observer { gmResource ->
                if (gmResource.isSuccess()) {
                    bonusSource?.removeObservers(this)
                    val data1 = TaskRepository.getTaskList(LibraryTaskData.BONUS)
                    bonusSource = data1
                    data1.observe(
                        this,
                        Observer { bonusGmResource ->
                            if (bonusGmResource.isSuccess()) {
                                // Prefers the first bonus entry and falls back to the first
                                // library entry when the bonus data is null or empty. If both are
                                // missing, `!!` or `first()` throws.
                                val (url, svg) = bonusGmResource.data()?.toGalleryTaskTabList()?.firstOrNull() ?: gmResource.data()!!
                                    .toGalleryTaskTabList()
                                    .first()
                                // Keeps the image already on the view only if it is a
                                // `GalleryTask` with the same `url` and `svg`. A re-emission of
                                // the same task therefore skips a reload, while a changed URL
                                // clears it and loads again. Any other non-null `artifice` type is
                                // left alone.
                                var artifice = riv?.artifice
                                if (artifice is EggsArtifice.Temp.GalleryTask) {
                                    if (url != artifice.url || svg != artifice.svg) {
                                        artifice = null
                                    }
                                }
                                if (artifice == null && riv != null) {
                                    // Takes the SVG path if either string ends in ".svg". For
                                    // example, url "a.png" with svg "b.svg" still goes to
                                    // `DownloadSvgUrlPainting`.
                                    if (url?.endsWith(".svg") == true || svg?.endsWith(
                                            ".svg"
                                        ) == true
                                    ) {
                                        EggsArtifice.DownloadSvgUrlPainting(
                                            riv,
                                            EggsArtifice.Temp.GalleryTask(url, svg),
                                            EggsArtifice.PolicyCenterCrop.createLayer()
                                        ).commit()
                                    } else {
                                        EggsArtifice.DownloadPainting(
                                            riv,
                                            EggsArtifice.Temp.GalleryTask(url, svg),
                                            EggsArtifice.PolicyCenterCrop.createLayer()
                                        ).commit()
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )

        Analytics.EventTracker.sendEvent("Bonus_ClaimDialog_show")
        // One hint is added when the dialog is first created, before any tap.
        if (savedInstanceState == null) {
            // Skipping this when `savedInstanceState` is present keeps a recreated dialog from
            // granting the hint twice.
            ViewModelProvider(this, HintViewModelFactory(view.context.applicationContext as Application)).get(HintViewModel::class.java).addHints(1)
        }

        // Radius
        val radius = context?.resources?.getDimension(com.pubmatic.sdk.nativead.R.dimen.pob_dimen_8dp) ?: 8.0f.dp()
        // The corner size comes from an 8dp dimension resource, or `8.0f.dp()` when the dialog has
        // no context.
        riv?.shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(radius)

        view.findViewById<LottieAnimationView>(R.id.lav_gift)?.apply {
            // The whole root view is passed so the listener can find the light view itself when
            // the animation ends.
            addAnimatorListener(RewardAnimationListener(this, riv, this@BonusRewardDialog, loading, view))
        }
        view.findViewById<View>(com.ironsource.sdk.mediation.R.id.iv_close)?.let { closeView ->
            onClick(200, closeView) {
                Analytics.EventTracker.logEvent(Bundle().apply { putString("button", "close") }, "Bonus_ClaimDialog_onClick")
                // The preference defaults to true, so only the very first close takes this branch;
                // it is then stored as false. That close starts the bonus subpage before
                // dismissing and finishing the host activity.
                if (PreferenceHelper.getBoolean("preFirstCloseBonusRewardDialog", true)) {
                    PreferenceHelper.putBoolean("preFirstCloseBonusRewardDialog", false)
                    startActivity(
                        PaintingTaskListActivity.createSubpageIntent(
                            it.context,
                            LibraryTaskData.BONUS
                        )
                    )
                    dismissAllowingStateLoss()
                    activity?.finish()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}
