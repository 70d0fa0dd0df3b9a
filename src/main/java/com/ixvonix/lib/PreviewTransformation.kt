package com.ixvonix.lib

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Event previews fill their frame, cropped about the centre.
 */
class PreviewTransformation : CenterCrop()
