package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfoList

/**
 * A carousel page that takes turns showing several banners; rotate moves to a later one.
 */
class GroupBannerItem(banner: BannerInfoList.BannerInfo, val children: List<BannerInfoList.BannerInfo>) : BannerItem(banner) {
    private var index = 0

    fun rotate(step: Int) {
        if (children.isNotEmpty()) {
            index = (index + step) % children.size
        }
    }

    override fun current(): BannerInfoList.BannerInfo = children.getOrNull(index) ?: banner
}
