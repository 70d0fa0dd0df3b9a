package com.ixvonix.lib

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * While the store promotion is on offer, the library's corner player shows it instead of a GIF.
 */
class PromotionObserver(private val fragment: PaintingTaskListContainerFragment) : (Boolean?) -> kotlin.Unit {
    override fun invoke(active: Boolean?) {
        if (fragment.view == null) {
            return
        }
        fragment.imagePlayer.showPromotion(active == true, R.drawable.img_promotion_corner)
    }
}
