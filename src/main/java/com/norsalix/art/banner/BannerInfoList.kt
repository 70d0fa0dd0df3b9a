package com.norsalix.art.banner

/**
 * The banners of the home screen; the type says what a tap opens (BannerPagerAdapter), 11 an app to
 * install.
 */
class BannerInfoList(val list: MutableList<BannerInfo> = ArrayList()) {
    class BannerInfo(val type: Int, val theme: BannerInfoTheme)

    val bannerList: List<BannerInfo>
        get() = list
}
