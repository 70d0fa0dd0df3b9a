/*
 * Starts only through start: it picks the winner first, then builds a step count that makes the
 * highlight end on that winner. On each changed step it sets status 1 on the current card's view
 * and 0 on the previous one. When the animation ends, it redeems the winner, sets status 2 on it
 * and refreshes the board.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import androidx.core.animation.doOnEnd
import com.norsalix.art.activity.fragment.ConstellationsFragment
import com.norsalix.art.model.ConstellationInfo

/**
 * The draw of the constellation board: the highlight runs over the constellations still to win,
 * slowing down, and stops on a random one, which is then redeemed and revealed.
 */
class ConstellationDrawAnimationFragment(
    private val fragment: ConstellationsFragment,
    private val candidates: List<ConstellationType>
) {
    fun start() {
        // An empty list starts no animation and redeems nothing.
        if (candidates.isEmpty()) return
        val winner = candidates.random()
        // Three full laps plus the winner's index: with 4 candidates and the winner at index 2,
        // steps is 14, and 14 % 4 lands on index 2.
        val steps = candidates.size * 3 + candidates.indexOf(winner)
        // -1 means nothing is lit yet, so the first update clears no card.
        var last = -1
        ValueAnimator.ofInt(0, steps).apply {
            duration = 2500L
            interpolator = android.view.animation.DecelerateInterpolator()
            addUpdateListener {
                val step = it.animatedValue as Int
                // The decelerating animator reports the same value over several frames, and the
                // views change only when the step moves.
                if (step != last) {
                    if (last >= 0) fragment.getConstellationView(candidates[last % candidates.size].ordinal)?.updateStatus(0)
                    fragment.getConstellationView(candidates[step % candidates.size].ordinal)?.updateStatus(1)
                    last = step
                }
            }
            doOnEnd {
                ConstellationInfo.constellationInfo.redeem(winner)
                fragment.getConstellationView(winner.ordinal)?.updateStatus(2)
                fragment.showRewardAnimation(winner)
                fragment.updateStarHint()
            }
            start()
        }
    }
}
