package com.ixvonix.lib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import java.io.File

/**
 * The painting animation's images are files in the picture's folder, not app assets.
 */
class AnimImageAssetDelegate(private val imagesFolder: String, private val kind: Int) : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? = BitmapFactory.decodeFile(File(imagesFolder, asset.fileName).path)
}
