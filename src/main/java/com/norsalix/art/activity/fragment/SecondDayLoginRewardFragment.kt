/*
 * Shows a reward dialog that cannot be cancelled, and it works with the shared hint ad space
 * throughout. The dialog starts loading an ad as soon as its view exists and passes the fragment's
 * pause, resume and view-destroy events to that same ad space. The play button shows the ad if it
 * is ready and otherwise loads it again. The load listener gets false for the first load and true
 * for the load started by a click. Opening the view logs an analytics event and sets the view
 * model state to 1.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BundleFactory
import com.ixvonix.lib.LoginRewardViewModel
import com.ixvonix.lib.LoginRewardViewModelFactory
import com.ixvonix.lib.SecondDayRewardLoadListener
import com.ixvonix.lib.SecondDayRewardShowListener
import com.ixvonix.lib.throttleClick
import com.paint.by.numbers.coloring.book.theme.joker.R

class SecondDayLoginRewardFragment : BaseDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Built the first time it is read, from the fragment's view. If there is no view at that
     * moment, the result is null and lazy keeps that null, so the first read must happen after the
     * view exists, as it does in onViewCreated.
     */
    private val rewardViewModel: LoginRewardViewModel? by lazy {
        view?.let {
            val factory: LoginRewardViewModelFactory =
                LoginRewardViewModelFactory(it.context.applicationContext as Application)
            ViewModelProvider(this, factory).get(LoginRewardViewModel::class.java)
        }
    }

    // Shows the reward ad when it is ready, otherwise starts loading it.
    private fun showRewardAd() {
        // Only this branch shows the ad. When the ad is not loaded, the click starts a new load
        // with the flag set to true and shows nothing.
        if (AdSpaceRegistry.hintAdSpace.isLoaded()) {
            activity?.let { AdSpaceRegistry.hintAdSpace.showAd(it, SecondDayRewardShowListener(this)) }
        } else {
            activity?.let {
                AdSpaceRegistry.hintAdSpace.loadAd(
                    it,
                    SecondDayRewardLoadListener(true, this, it)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside the dialog cannot close it, so the close button is the
        // only way out.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentTheme)
        initDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_second_day_login_reward, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad space is released with the view rather than with the fragment, which matches the
        // load that onViewCreated starts.
        AdSpaceRegistry.hintAdSpace.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AdSpaceRegistry.hintAdSpace.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AdSpaceRegistry.hintAdSpace.onResume(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            AdSpaceRegistry.hintAdSpace.loadAd(
                it,
                SecondDayRewardLoadListener(false, this, it)
            )
        }

        Analytics.logEvent("NewUser_Launch_Reward_onCreate")
        val rewardViewModel = rewardViewModel
        if (null != rewardViewModel) {
            rewardViewModel.updateState(1)
        }

        val tvBtnPlay = view.findViewById<View>(R.id.tv_button)
        tvBtnPlay?.let { v ->
            throttleClick(200L, v) {
                showRewardAd()
                Analytics.logBundleEvent(
                    BundleFactory.create("button", "rewardx2"),
                    "NewUser_Launch_Reward_onClick")
            }
        }
        val ivClose = view.findViewById<View>(R.id.iv_close)
        ivClose?.let { v ->
            throttleClick(200L, v) {
                dismissAllowingStateLoss()
            }
        }
    }


}
