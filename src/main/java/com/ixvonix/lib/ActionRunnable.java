/*
 * Holds one deferred action as a kind code plus two object slots, and runs it later through run().
 * run() switches on kind and casts target and argument to the types that branch expects. Kinds 0
 * to 23 each pass the pair to one static method on an ad SDK class. Kinds 24 to 28, and any kind
 * without its own case, drive app screens: they show a preview bitmap, open a guide dialog placed
 * under a view, move to a recommend screen or load a banner ad. The creator must pair each kind
 * with the matching object types, or the cast in run() throws ClassCastException.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Gb;
import com.inmobi.media.N6;
import com.inmobi.media.R9;
import com.inmobi.media.X0;
import com.inmobi.media.Y5;
import com.ironsource.gp;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.maticoo.sdk.core.AbstractAdsManager;
import com.maticoo.sdk.videocache.preload.PreloadHelper;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.PreviewSource;
import com.norsalix.art.activity.PreviewAnimation;
import com.norsalix.art.activity.fragment.DailyGuideDialogFragment;
import com.norsalix.art.activity.fragment.TaskDetailFragment;
import com.norsalix.art.ad.BannerAdView;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ActionRunnable implements Runnable
{
    /**
     * Selects the branch in run(). Values 0 to 28 have their own case, and every other value,
     * negative ones included, runs the default banner branch.
     */
    public final int kind;
    /**
     * What this holds depends on kind, and so does its order relative to argument: for 28 it is
     * the Bitmap, but for 26 it is the activity.
     */
    public final Object target;
    /**
     * For 28 this is the fragment, for 26 the task id string and for the default branch the
     * Context passed to loadAd.
     */
    public final Object argument;

    public ActionRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reached for any kind not listed below. The view loads an ad with the stored Context.
            default: {
                final BannerAdView bannerAdView = (BannerAdView)this.target;
                final Context context = (Context)this.argument;
                NullChecks.checkParameter(bannerAdView, "this$0");
                NullChecks.checkParameter(context, "$context");
                final WeakHashMap<String, Object> adCache = BannerAdView.adCache;
                bannerAdView.loadAd(context);
                return;
            }
            // Shows the bitmap only when it exists and is not recycled. A null or recycled bitmap
            // does nothing here, since Android cannot draw a recycled bitmap.
            case 28: {
                final Bitmap bitmap = (Bitmap)this.target;
                final TaskDetailFragment taskDetailFragment = (TaskDetailFragment)this.argument;
                final int defaultDuration = PreviewPlayerSettings.DEFAULT_DURATION;
                NullChecks.checkParameter(taskDetailFragment, "this$0");
                if (bitmap != null && !bitmap.isRecycled()) {
                    final AppCompatImageView previewImage = taskDetailFragment.ivPreviewAnimation;
                    if (previewImage != null) {
                        previewImage.setImageBitmap(bitmap);
                        return;
                    }
                    // When the preview view was never set, this path ends in an exception:
                    // throwUninitialized runs first, and throw null throws NullPointerException if
                    // that call returns.
                    NullChecks.throwUninitialized("ivPreviewAnimation");
                    throw null;
                }
                return;
            }
            // Needs three things: a non-null bitmap, one that is not recycled, and the preview
            // flag set on the activity. If any one fails, the preview animation is stopped instead
            // of being shown.
            case 27: {
                final Bitmap bitmap2 = (Bitmap)this.target;
                final TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity)this.argument;
                final int animationDelay = PreviewAnimation.ANIMATION_DELAY;
                NullChecks.checkParameter(taskFinishedWithRecommendListActivity, "this$0");
                if (bitmap2 != null && !bitmap2.isRecycled() && taskFinishedWithRecommendListActivity.isPreviewShown) {
                    final AppCompatImageView previewImageView = taskFinishedWithRecommendListActivity.previewImageView;
                    // Unlike case 28, a null image view here drops the frame quietly and raises
                    // nothing.
                    if (previewImageView != null) {
                        previewImageView.setImageBitmap(bitmap2);
                        return;
                    }
                    return;
                }
                else {
                    final boolean active = TaskFinishedWithRecommendListActivity.isActive;
                    taskFinishedWithRecommendListActivity.stopPreviewAnimation();
                    return;
                }
            }
            // Here the activity sits in target and the task id in argument, the reverse of case
            // 27's order.
            case 26: {
                final TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity2 = (TaskFinishedWithRecommendListActivity)this.target;
                final String s = (String)this.argument;
                final boolean active = TaskFinishedWithRecommendListActivity.isActive;
                NullChecks.checkParameter(taskFinishedWithRecommendListActivity2, "this$0");
                NullChecks.checkParameter(s, "$taskId");
                taskFinishedWithRecommendListActivity2.setPreviewImage(s, PreviewSource.RECOMMEND);
                return;
            }
            // Opens the daily guide dialog with its marginStart set to the on-screen horizontal
            // centre of the given view.
            case 25: {
                final View view = (View)this.target;
                final PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity)this.argument;
                NullChecks.checkParameter(paintingTaskListActivity, "this$0");
                // getLocationOnScreen writes the x and y positions into index 0 and 1. Only x is
                // used below.
                final int[] array = new int[2];
                view.getLocationOnScreen(array);
                // Integer division rounds down. For example, a view at x = 120 with width 201
                // gives 120 + 100 = 220.
                final int width = view.getWidth() / 2;
                final int marginStart = array[0] + 0 + width;
                final int dialogStyle = DailyGuideDialogFragment.DIALOG_STYLE;
                final DailyGuideCallback callback = new DailyGuideCallback(paintingTaskListActivity);
                final DailyGuideDialogFragment dialog = new DailyGuideDialogFragment();
                dialog.callback = callback;
                // A non-cancelable DialogFragment ignores back presses and outside touches, so the
                // guide closes only from inside the dialog.
                dialog.setCancelable(false);
                final Bundle bundle = new Bundle();
                bundle.putInt("marginStart", marginStart);
                // The arguments must be attached before show() so the fragment can read
                // marginStart when it is created.
                dialog.setArguments(bundle);
                final FragmentManager supportFragmentManager = paintingTaskListActivity.getSupportFragmentManager();
                NullChecks.checkExpression(supportFragmentManager, "supportFragmentManager");
                // The tag "daily_guide" lets the fragment manager find this dialog later.
                dialog.show(supportFragmentManager, "daily_guide");
                return;
            }
            // A task type of 0 starts the recommend screen with mode 0. Any other type, negative
            // ones included, uses mode 1.
            case 24: {
                final PaintingTaskActivity paintingTaskActivity = (PaintingTaskActivity)this.target;
                final String s2 = (String)this.argument;
                NullChecks.checkParameter(paintingTaskActivity, "this$0");
                NullChecks.checkParameter(s2, "$taskId");
                final String extraId = PaintingTaskActivity.currentExtraId;
                if (paintingTaskActivity.getTaskType(s2) == 0) {
                    paintingTaskActivity.startRecommendActivity(s2, 0);
                }
                else {
                    paintingTaskActivity.startRecommendActivity(s2, 1);
                }
                // Finishes this screen after the next one is started, so going back skips the
                // finished painting.
                paintingTaskActivity.finish();
                return;
            }
            // Cases 23 down to 0 each cast the pair to the parameter types of one static method on
            // the class named there and call it. No other work happens in this class for them.
            case 23: {
                MobileFuseOmniAd.g((MobileFuseOmniAd)this.target, (MobileFuseOmniAd.AdState)this.argument);
                return;
            }
            case 22: {
                PreloadHelper.a((PreloadHelper)this.target, (String)this.argument);
                return;
            }
            case 21: {
                AbstractAdsManager.a((AbstractAdsManager)this.target, (View)this.argument);
                return;
            }
            case 20: {
                com.ironsource.yl.a((com.ironsource.yl)this.target, (String)this.argument);
                return;
            }
            case 19: {
                com.ironsource.ru.b((com.ironsource.ru)this.target, (String)this.argument);
                return;
            }
            case 18: {
                com.ironsource.ou.b((com.ironsource.ou)this.target, (TestSuiteActivity)this.argument);
                return;
            }
            case 17: {
                com.ironsource.ol.h((com.ironsource.ol)this.target, (String)this.argument);
                return;
            }
            case 16: {
                com.ironsource.ol.j((com.ironsource.ol)this.target, (com.ironsource.ql)this.argument);
                return;
            }
            case 15: {
                com.ironsource.hu.c((TestSuiteActivity)this.target, (LevelPlayBannerAdView)this.argument);
                return;
            }
            case 14: {
                com.ironsource.gl.k((com.ironsource.gl)this.target, (LevelPlayAdError)this.argument);
                return;
            }
            case 13: {
                com.ironsource.gl.A((com.ironsource.gl)this.target, (LevelPlayAdInfo)this.argument);
                return;
            }
            case 12: {
                com.ironsource.ev.d((com.ironsource.ev)this.target, (gp)this.argument);
                return;
            }
            case 11: {
                com.ironsource.dl.t((com.ironsource.dl)this.target, (LevelPlayAdInfo)this.argument);
                return;
            }
            case 10: {
                com.ironsource.dj.c((com.ironsource.dj)this.target, (IronSourceError)this.argument);
                return;
            }
            case 9: {
                com.inmobi.media.w0.c((com.inmobi.media.w0)this.target, (R9)this.argument);
                return;
            }
            case 8: {
                com.inmobi.media.w0.a((com.inmobi.media.w0)this.target, (JSONObject)this.argument);
                return;
            }
            case 7: {
                // The target is cast to a class other than the one whose static method is called.
                com.inmobi.media.o0.a((com.inmobi.media.k7)this.target, (com.inmobi.media.w0)this.argument);
                return;
            }
            case 6: {
                com.inmobi.media.l5.B((com.inmobi.media.l5)this.target, (AdMetaInfo)this.argument);
                return;
            }
            case 5: {
                com.inmobi.media.i1.b((com.inmobi.media.i1)this.target, (AdMetaInfo)this.argument);
                return;
            }
            case 4: {
                Y5.a((Y5)this.target, (Context)this.argument);
                return;
            }
            case 3: {
                // As in case 7, the target's class differs from the class that owns the method.
                X0.b((com.inmobi.media.k)this.target, (String)this.argument);
                return;
            }
            case 2: {
                R9.a((R9)this.target, (String)this.argument);
                return;
            }
            case 1: {
                // The target is passed as a raw Map, so any Map implementation is accepted.
                N6.a((Map)this.target, (String)this.argument);
                return;
            }
            case 0: {
                Gb.b((Gb)this.target, (InMobiAdRequestStatus)this.argument);
                return;
            }
        }
    }
}
