package com.ixvonix.lib

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pulls the neighbouring banners in by offset pixels, so they peek at the sides.
 */
class BannerPageTransformer(private val offset: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.translationX = -offset * position
    }
}
