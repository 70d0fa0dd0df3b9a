/*
 * Describes the colour of a video track in four public fields. Each field has a bundle key that
 * PlatformUtil builds from the field's index.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** Colour description of a video track: colour space, range, transfer and HDR data. */
public final class ColorSpec implements BundleConvertible {
    /**
     * The keys come from indices 0 to 3, so each key depends only on the field's position in this
     * list.
     */
    public static final String KEY_COLOR_SPACE = PlatformUtil.toFieldKey(0);
    public static final String KEY_COLOR_RANGE = PlatformUtil.toFieldKey(1);
    public static final String KEY_COLOR_TRANSFER = PlatformUtil.toFieldKey(2);
    public static final String KEY_HDR_STATIC_INFO = PlatformUtil.toFieldKey(3);

    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    /**
     * Null when no static HDR data is given. The constructor stores the array as passed and does
     * not copy it.
     */
    @Nullable
    public final byte[] hdrStaticInfo;

    public ColorSpec(int colorSpace, int colorRange, int colorTransfer, @Nullable byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
