package com.ixvonix.lib

import com.norsalix.art.banner.BannerInfoList
import com.norsalix.art.banner.BannerInfoTheme

/**
 * One page of the library banner carousel. order -1 marks a banner shown for one round only.
 */
open class BannerItem @JvmOverloads constructor(val banner: BannerInfoList.BannerInfo, order: Int = 0) {
    val info = Info(banner.type, banner.theme, order)

    class Info(val type: Int, val theme: BannerInfoTheme, val order: Int)

    /** The banner shown now; a group shows one of its children at a time. */
    open fun current(): BannerInfoList.BannerInfo = banner

    companion object {
        /** Banner type of an app offered for install. */
        const val TYPE_APP = 11
    }
}
