/*
 * Shows a non-cancelable dialog on a transparent theme that grants a random reward each time its
 * view is created. Every `onViewCreated` rolls once and adds either one hint or one ad card
 * through its view model. It then sets the matching tip text and Lottie asset and logs the reward
 * type. The content group appears after a short delay, and the button dismisses the dialog.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.ixvonix.lib.AdCardViewModel
import com.ixvonix.lib.AdCardViewModelFactory
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.HintViewModel
import com.ixvonix.lib.HintViewModelFactory
import com.ixvonix.lib.onClick
import com.paint.by.numbers.coloring.book.theme.joker.R

class ExhibitionRewardDialog : BaseDialogFragment() {

    /**
     * Posted with a delay so that the content group becomes visible only after the reward
     * animation has started.
     */
    class ShowViewRunnable(private val view: View) : Runnable {
        override fun run() {
            view.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_exhibition_reward, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTip = view.findViewById<TextView>(R.id.tv_tip)
        // 7 out of 10 rolls grant a hint, the rest grant an ad card
        val isTip = if ((1..10).random() <= 7) true else false
        if (isTip) {
            val viewModelProvider = ViewModelProvider(this, HintViewModelFactory(view.context.applicationContext as Application))
            val exhibitionCardRewardTipModel = viewModelProvider.get(HintViewModel::class.java)
            exhibitionCardRewardTipModel.addHints(1)
            tvTip.text = this.context?.getString(R.string.discover_exhibition_hint_reward_tip)
        } else {
            val viewModelProvider = ViewModelProvider(this, AdCardViewModelFactory(view.context.applicationContext as Application))
            val exhibitionCardRewardTipModel = viewModelProvider.get(AdCardViewModel::class.java)
            exhibitionCardRewardTipModel.addAdCards(1)
            tvTip.text = this.context?.getString(R.string.discover_exhibition_ad_card_reward_tip)
        }
        // The logged "type" mirrors the same `isTip` roll that chose the reward, so the analytics
        // match what was granted.
        Analytics.EventTracker.logEvent(Bundle().apply { putString("type", if (isTip) "hint" else "adcard") }, "Exhibition_RewardDialog_onCreate")
        // The asset name is picked from the same roll so the animation matches the reward;
        // `setAnimation(String)` loads it from the app's assets.
        val tip = if (isTip) {
            "img_prize_gift_hint.json"
        } else {
            "img_prize_gift_remove_ad.json"
        }

        view.findViewById<LottieAnimationView>(R.id.iv_reward)?.setAnimation(tip)
        // The content group stays hidden for 800 ms after being posted.
        view.findViewById<View>(R.id.gp_content)?.let { it.postDelayed(ShowViewRunnable(it), 800) }
        view.findViewById<View>(R.id.tv_button)?.let {
            // The reward was already granted during view creation, so the button only dismisses
            // the dialog.
            onClick(200, it) {
                dismissAllowingStateLoss()
            }
        }
    }
}
