package com.ixvonix.lib

import android.os.Bundle
import android.widget.Toast
import com.norsalix.art.activity.fragment.DiscoverFragment
import com.norsalix.art.activity.fragment.LuckyFlopDialogFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Tap on a lucky flop card. A flipped card opens its picture. A face-down card is flipped in
 * LuckyFlopDialogFragment when a flip is left today; about one card in five is a reward card.
 * With no flip left the user is pointed to the watch-ad button.
 */
class LuckyFlopItemClickAction(
    private val kind: Int,
    private val adapter: LuckyFlopAdapter,
    private val fragment: DiscoverFragment
) : (Int) -> kotlin.Unit {

    override fun invoke(position: Int) {
        val brief = adapter.items.getOrNull(position) ?: return
        val binding = fragment.binding ?: return
        if (brief.flipped) {
            fragment.onTaskClicked(brief, "luckyFlop", binding.loading, ResultProvider<Any> {
                Analytics.logEvent(Bundle().apply { putString("cardName", brief.id) }, "Discover_Flop_Image_onClick")
            })
            return
        }
        val flips = fragment.getViewModel().flopCount.value ?: 0L
        if (flips <= 0L) {
            Toast.makeText(fragment.requireContext(), R.string.discover_lucky_flop_watch_ad_tips, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.pendingBrief = brief
        val dialog = LuckyFlopDialogFragment()
        dialog.arguments = Bundle().apply {
            putSerializable("taskInfo", brief)
            putBoolean("isRewardTask", RandomUtils.shared.nextInt(5) == 0)
        }
        // The child manager makes DiscoverFragment the dialog's parent, which the dialog's
        // buttons and the flip listener look up.
        dialog.show(fragment.childFragmentManager, "lucky_flop")
    }
}
