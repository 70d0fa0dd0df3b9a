package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.ixvonix.lib.AdListeners
import com.ixvonix.lib.AdSpaceRegistry
import com.norsalix.art.model.ConstellationInfo
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Watch a video for stars": a watched rewarded video adds STARS_PER_VIDEO stars to the
 * constellation event, then the listener is told. AdSpace reports "loaded" as onRewarded(ad) and
 * an earned reward as onAdFailed(amount, label).
 */
class ConstellationsVideoDialogFragment : EventIntroDialog() {

    interface OnRewardListener {
        fun onReward()
    }

    var onRewardListener: OnRewardListener? = null

    override fun title(): CharSequence = getString(R.string.constellations_video_tips, STARS_PER_VIDEO)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Go plays the video instead; the dialog closes once the video is over, rewarded or not.
        view.findViewById<View>(R.id.tv_go).setOnClickListener { playVideo() }
    }

    private fun playVideo() {
        val activity = activity ?: return
        val space = AdSpaceRegistry.hintAdSpace
        space.show(activity, object : AdListeners.AdCallback() {
            private var earned = false

            override fun onAdFailed(amount: Int, label: String?) {
                earned = true
            }

            override fun onAdDismissed() {
                if (earned) {
                    ConstellationInfo.constellationInfo.addStars(STARS_PER_VIDEO)
                    onRewardListener?.onReward()
                }
                dismissAllowingStateLoss()
            }

            override fun onAdFailed(error: String?) {
                Toast.makeText(activity, R.string.toast_message_unlock_fail, Toast.LENGTH_SHORT).show()
            }
        })
    }

    companion object {
        const val STARS_PER_VIDEO = 100
    }
}
