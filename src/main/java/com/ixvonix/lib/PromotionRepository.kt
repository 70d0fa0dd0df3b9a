package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.activity.HalloweenPromotionActivity

/**
 * Whether the store promotion is on offer now (the promotion gate decides; never for subscribers).
 */
object PromotionRepository {
    @JvmStatic
    fun promotionLiveData(): LiveData<Boolean> =
        MutableLiveData(HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(AppContextProvider.get()))
}
