/*
 * A reward dialog that cannot be cancelled, has no title and uses a transparent style. When its
 * view is created it logs an opening event and starts a RewardViewModel load. It closes only
 * through its main button or its close icon.
 */
package com.norsalix.art.activity.fragment

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.RewardViewModel
import com.ixvonix.lib.UnlockViewModelFactory
import com.ixvonix.lib.click
import com.paint.by.numbers.coloring.book.theme.joker.R

class FirstPaintingRewardDialog : BaseDialogFragment() {

    companion object {
        /** Set once the dialog was offered, so only the first finished picture shows it. */
        const val PREF_SHOWN = "prefFirstPaintingRewardShown"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss it, so the two click handlers below are
        // the only way out.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme)
        this.setDimAmount()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_user_first_painting_reward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logEvent("TaskFinishedActivity_Reward_onCreate")
        // The application context is used because UnlockViewModelFactory takes an Application
        // rather than an activity.
        val appContext = view.context.applicationContext
        // Get the ViewModel.
        val viewModel = ViewModelProvider(
            this,
            UnlockViewModelFactory(appContext as Application)
        ).get(RewardViewModel::class.java)

        // The ViewModel is scoped to this dialog, so a recreated view reuses the same instance and
        // calls load on it again.
        viewModel.load(1)

        val btnButton = view.findViewById<View>(R.id.tv_button)
        btnButton?.let {
            // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved
            // its state; that dismissal is then not recorded in the saved state.
            click(200L, it) { dismissAllowingStateLoss() }
        }

        val btnClose = view.findViewById<View>(R.id.iv_close)
        btnClose?.let {
            click(200L, it) { dismissAllowingStateLoss() }
        }
    }

}
