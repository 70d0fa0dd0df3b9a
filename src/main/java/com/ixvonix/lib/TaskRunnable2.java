/*
 * Wraps a single target and an integer selector as a Runnable, so many deferred callbacks that
 * take no other argument share one class. run switches on taskType, casts target to the type that
 * case expects, and passes it to a static helper or, in cases 14 and 15, calls a method on the
 * target directly. Every case returns right after its call, and any taskType other than 0 to 15
 * falls to the default case. A target that does not match its case's type makes run throw
 * ClassCastException.
 */
package com.ixvonix.lib;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$2;
import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import io.bidmachine.ads.networks.gam.InternalGAMAd;
import io.bidmachine.media3.ui.PlayerControlView;
import io.bidmachine.rendering.ad.view.AdView;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.location.HyBidLocationManager;
import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;
import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;
import net.pubnative.lite.sdk.vpaid.BackButtonClickabilityListener;
import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

/**
 * Runs one of several deferred callbacks on a single target, selected by {@code taskType}.
 */
public final class TaskRunnable2 implements Runnable {

    /**
     * Fixed at construction; it must agree with the runtime type of target, because each case
     * casts without checking.
     */
    public final int taskType;
    public final Object target;

    public TaskRunnable2(Object target, int type) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both fields are final, so one instance can be posted repeatedly and makes the same call
        // every time.
        switch (taskType) {
            case 0:
                BannerAd$adPlayCallback$1.f((BannerAd) target);
                return;
                case 1:
                    BaseFullscreenAd$play$2.d((BaseFullscreenAd) target);
                    return;
                    case 2:
                    BannerAdImpl$adPlayCallback$1.a((BannerAdImpl) target);
                    return;
                    case 3:
                     VungleInitializer.b((VungleInitializer) target);
                     return;
                     case 4:
                    MRAIDPresenter.a((MRAIDPresenter) target);
                    return;
                    case 5:
                    InternalGAMAd.c((InternalGAMAd)target);
                    return;
                    case 6:
                    DeferredAction.perform((DeferredAction)target);
                    return;
                    case 7:
                    io.bidmachine.media3.exoplayer.source.b.d((io.bidmachine.media3.exoplayer.source.b)target);
                    return;
                    case 8:
                    PlayerControlView.c((PlayerControlView) target);
                    return;
                    case 9:
                    AdView.n((AdView)target);
                    return;
                    case 10:
                    VastInterstitialActivity.c((VastInterstitialActivity)target);
                    return;
                    case 11:
                    HyBidLocationManager.c((HyBidLocationManager)target);
                    return;
                    case 12:
                    PNHttpClient.a((PendingRequest)target);
                    return;
                    case 13:
                    VastRewardedActivity.c((VastRewardedActivity)target);
                    return;
                    case 14:
                    ((PNAPIContentInfoView)target).closeLayout();
                    return;
                    case 15:
                    ((BackButtonClickabilityListener)target).onBackButtonClickable();
                    return;
                    // Negative values and anything above 15 land here and cast target to
                    // FileLoader.
                    default:
                    FileLoader.c((FileLoader)target);
                    return;
        }
    }
}
