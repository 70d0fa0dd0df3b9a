/*
 * Lists the user's collected badges in a three-column vertical grid and handles taps on them.
 * onViewCreated binds the views, gives the BadgeAdapter a listener that opens a BadgeDetailDialog
 * for an item or starts downloadBadge for its download control, and asks a BadgeQuestViewModel to
 * load. It re-runs showList on each emission of the returned LiveData. Dismissals of the detail
 * dialog travel back out through the fragment's Listener.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.BadgeQuestViewModel
import com.ixvonix.lib.BadgeQuestViewModelFactory
import com.ixvonix.lib.ClickRouter
import com.ixvonix.lib.ToastCompat
import com.paint.by.numbers.coloring.book.theme.joker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BadgeQuestCollectedFragment : Fragment() {

    /**
     * Told when a detail dialog opened from this list is dismissed; while it is null, dismissals
     * are dropped.
     */
    var listener: Listener? = null

    lateinit var rvList: RecyclerView
    lateinit var adapter: BadgeAdapter

    lateinit var noDataView: View
    lateinit var exploreMoreButton: View

    private lateinit var loadingView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_badge_quest_collected, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no host activity the fragment returns before binding anything, so every lateinit
        // view field stays unset.
        val activity = this.activity ?: return
        rvList = view.findViewById(R.id.rv_item_list)
        noDataView = view.findViewById(R.id.cl_no_data)
        exploreMoreButton = view.findViewById(R.id.cl_explore_more_button)
        loadingView = view.findViewById<View>(R.id.loading_view).apply { setBackgroundColor(Color.TRANSPARENT) }

        adapter = BadgeAdapter(activity).also {
            // The item listener keeps the activity, for its fragment manager and lifecycle scope,
            // and this fragment, so detail dismissals can reach listener.
            it.itemListener = BadgeItemListener(activity, this)
        }

        rvList.adapter = adapter

        val itemCount = 3
        rvList.layoutManager = GridLayoutManager(context, itemCount).apply { orientation = GridLayoutManager.VERTICAL }

        exploreMoreButton.setOnClickListener {
            activity.let {
                // The route is dispatched only when the host activity implements
                // ClickRouter.KeepScope; other hosts ignore the tap.
                if (it is ClickRouter.KeepScope) {
                    ClickRouter.dispatchTo(view, ClickRouter.Link.EXPLORE_MORE_BADGE_DOWNLOADS, it)
                }
            }
        }

        this.activity?.let { ac ->
            showList()
            loadingView.visibility = View.VISIBLE
            // The ViewModel is scoped to this fragment, so it survives configuration changes, and
            // observing with viewLifecycleOwner stops callbacks once the view is destroyed. The
            // emitted value is ignored: only the emission triggers showList.
            ViewModelProvider(this, BadgeQuestViewModelFactory(ac.application)).get(BadgeQuestViewModel::class.java).load().observe(viewLifecycleOwner, LiveDataObserver {
                showList()
            })
        }
    }

    fun showList() {
        rvList.visibility = View.VISIBLE
        noDataView.visibility = View.GONE
    }

    private class BadgeItemListener(private val activity: FragmentActivity, private val fragment: BadgeQuestCollectedFragment) : BadgeAdapter.Listener {
        override fun onItemClicked(badgeInfo: BadgeInfo) {
            val detailDialog = BadgeDetailDialog.newInstance(badgeInfo, false)
            detailDialog.listener = DetailDismissRelay(fragment)
            // The dialog is shown on the activity's fragment manager rather than this fragment's
            // child manager.
            detailDialog.show(activity.supportFragmentManager, "badge_quest_detail")
        }

        override fun onDownloadClicked(badgeInfo: BadgeInfo) {
            // The click handler returns at once; downloadBadge runs in the activity's lifecycle
            // scope, with its download on the IO dispatcher.
            activity.lifecycleScope.launch {
                downloadBadge(activity, badgeInfo)
            }
        }

        /**
         * Reads fragment.listener at dismiss time, so a listener assigned after the dialog opened
         * still hears about it.
         */
        private class DetailDismissRelay(private val fragment: BadgeQuestCollectedFragment) : BadgeDetailDialog.Listener {
            override fun onDismissed() {
                this.fragment.listener?.onDismissed()
            }
        }
    }

    /**
     * Adapts a no-argument lambda into an Observer of any value. equals and hashCode delegate to
     * the lambda, so two wrappers around the same lambda instance count as one observer.
     */
    private class LiveDataObserver(private val function: () -> Unit) : Observer<Any?> {
        override fun onChanged(t: Any?) {
            function()
        }

        override fun equals(other: Any?): Boolean {
            return other is LiveDataObserver && this.function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    interface Listener {
        fun onDismissed()
    }

    companion object {
        /**
         * Shows a failure toast when the context is not an AppCompatActivity or the badge has no
         * download URL. Otherwise it suspends until BadgeDownloader finishes on the IO dispatcher,
         * then logs the event with the badge key on the caller's dispatcher.
         */
        suspend fun downloadBadge(ctx: FragmentActivity, badgeInfo: BadgeInfo) {
            val url = badgeInfo.downloadUrl
            if (ctx !is AppCompatActivity || url == null) {
                ToastCompat.makeText(ctx, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            } else {
                withContext(Dispatchers.IO) {
                    BadgeDownloader.download(ctx, url)
                }

                // Reached only after the download returns; an exception from the download skips
                // the analytics event.
                Bundle().apply {
                    putString("badgeKey", badgeInfo.key)
                }.also {
                    Analytics.logEvent(it, "BadgeCollectionPage_Badge_Download")
                }
            }
        }
    }
}
