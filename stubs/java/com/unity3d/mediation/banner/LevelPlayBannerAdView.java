// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; a banner view that stays empty offline.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class LevelPlayBannerAdView extends FrameLayout {
    public LevelPlayBannerAdView(final Context context) {
        super(context);
    }
}
