package com.norsalix.art.banner

/** The banners of the home screen, each a theme to open or (type 11) an app to install. */
class BannerInfoList(val list: MutableList<BannerInfo> = ArrayList()) {
    class BannerInfo(val type: Int, val theme: BannerInfoTheme)

    val bannerList: List<BannerInfo>
        get() = list
}
