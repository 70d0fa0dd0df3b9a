/*
 * Bundles a target, a payload and an integer selector into one Runnable, so many different
 * deferred callbacks can be posted through a single class. run switches on taskType, casts target
 * and payload to the types that case expects, and either forwards them to a static helper or does
 * the work inline. The inline cases place a guide dialog, fill an exhibition list, render a share
 * card to a cache file, load preview images, start a queued download or notify handlers. Any
 * taskType outside 0 to 28 falls to the default branch, and throwables leaving a case are rethrown
 * unchanged.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ironsource.gp;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.yr$a;
import com.maticoo.sdk.utils.event.Event;
import com.maticoo.sdk.utils.event.EventReportManager;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyGuideDialogFragment;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.ShareGreetTaskDialogFragment;
import com.norsalix.art.activity.fragment.SaveShareCardCoroutine;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.DailyRewardsItemView;
import com.smaato.sdk.core.linkhandler.IntentLauncher;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Intents;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.model.FetchGroupInfo;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several deferred callbacks on a target and a payload, selected by {@code taskType}.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; callers must pair it with a target and payload of the types that
     * branch casts to, or run fails with ClassCastException.
     */
    public final int taskType;
    public final Object target;
    public final Object payload;
    
    public MultiTaskRunnable(int taskType, Object target, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Presets taskType to 1, the branch that casts payload to LevelPlayAdError and passes it with
     * the target to the target's static helper.
     */
    public MultiTaskRunnable(com.ironsource.gl target, LevelPlayAdError payload) {
        this.taskType = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Wraps the whole switch so checked exceptions, such as the FileNotFoundException that
        // opening the share card file in case 13 can raise, leave run through sneakyThrow.
        try {
        switch (taskType) {
            // Cases 0 to 10 only cast and forward to static helpers of the imported libraries;
            // whatever work they do happens inside those helpers.
            case 0:
                com.ironsource.gl.l((com.ironsource.gl)target, (LevelPlayAdInfo)payload);
                break;
            case 1: {
                LevelPlayAdError error = (LevelPlayAdError)payload;
                com.ironsource.gl.j((com.ironsource.gl)target, error);
                break;
            }
            case 2:
                LevelPlayNativeAd.e((LevelPlayNativeAd)target, (AdInfo)payload);
                break;
            case 3:
                com.ironsource.ol.k((com.ironsource.ol)target, (LevelPlayAdInfo)payload);
                break;
            case 4:
                com.ironsource.ul.c((LevelPlayInitListener)target, (com.ironsource.mr)payload);
                break;
            case 5:
                com.ironsource.vu.j((com.ironsource.vu)target, (gp[])payload);
                break;
            case 6:
                com.ironsource.xr$b.d((Context)target, (com.ironsource.kr)payload);
                break;
            case 7: {
                com.ironsource.qr qr = (com.ironsource.qr)target;
                com.ironsource.yr.d((com.ironsource.kr)payload, qr);
                break;
            }
            case 8:
                yr$a.b((com.ironsource.qr)target, (com.ironsource.mr)payload);
                break;
            case 9:
                EventReportManager.a((EventReportManager)target, (Event)payload);
                break;
            case 10:
                MobileFuseOmniAd.h((MobileFuseOmniAd)target, (MobileFuseOmniAd.Position)payload);
                break;
            case 11: {
                View anchor = (DailyGuideAnchorView)target;
                final PaintingTaskListActivity activity = (PaintingTaskListActivity)payload;
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int left = location[0];
                // Passes the anchor's horizontal center in screen coordinates to the dialog: an
                // anchor at x=100 that is 60 pixels wide gives marginStart 130.
                int marginStart = anchor.getWidth() / 2 + left;
                DailyGuideDialogFragment dialog = new DailyGuideDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("marginStart", marginStart);
                dialog.setArguments(bundle);
                // The listener is assigned as a field, not put in the Bundle, so only marginStart
                // is part of the fragment's arguments.
                dialog.listener = new DailyGuideCallbacks.ActivityCallback(activity);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                dialog.show(supportFragmentManager, "daily_guide");
                break;
            }
            case 12: {
                DiscoverFragment fragment = (DiscoverFragment)target;
                final List<PaintingTaskBrief> list = (List<PaintingTaskBrief>)payload;
                ExhibitionAdapter adapter = fragment.getExhibitionAdapter();
                ArrayList<ItemExhibitionInfo> items;
                // A null list is passed to the adapter as null; otherwise each brief becomes one
                // exhibition item, and the new list is presized through
                // CollectionSizes.sizeOrDefault.
                if (list != null) {
                    items = new ArrayList<>(CollectionSizes.sizeOrDefault(list, 10));
                    for (PaintingTaskBrief brief : list) {
                        items.add(new ItemExhibitionInfo(0, brief, 1, null));
                    }
                } else {
                    items = null;
                }
                adapter.setItems(items);
                // Only after the adapter has its items is the default position set to 1, the list
                // made visible and the reward state refreshed.
                fragment.binding.rvExhibition.setDefaultPosition(1);
                View exhibitionView = fragment.binding.rvExhibition;
                exhibitionView.setVisibility(View.VISIBLE);
                DiscoverFragment.refreshRewardState(fragment);
                break;
            }
            case 13: {
                final ShareGreetTaskDialogFragment fragment = (ShareGreetTaskDialogFragment)target;
                final Context parentActivity = (FragmentActivity)payload;
                // Draws the share card view into an ARGB_8888 bitmap of its current size; the view
                // must already be laid out, because Bitmap.createBitmap rejects a width or height
                // of 0.
                View cardView = fragment.requireView().findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.view_share_card);
                Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
                cardView.draw(new Canvas(bitmap));
                // Each run targets the same Greet.jpg in the cache directory, and opening the
                // stream truncates any earlier file.
                File file = new File(parentActivity.getCacheDir(), "Greet.jpg");
                FileOutputStream stream = new FileOutputStream(file);
                // The file is opened on the calling thread; the bitmap, the open stream, the
                // fragment and the file are then handed to SaveShareCardCoroutine, launched on the
                // IO dispatcher in the fragment's lifecycle scope.
                CoroutineLauncher.launchDefault(LifecycleOwnerKt.getLifecycleScope(fragment), DispatcherProvider.io, 0,
                        new SaveShareCardCoroutine(bitmap, stream, fragment, file, null), 2);
                break;
            }
            case 14: {
                final TaskPreviewAdapter.PreviewViewHolder holder = (TaskPreviewAdapter.PreviewViewHolder)target;
                final PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief)payload;
                // The Glide request is only made when ContextUtils accepts the image view's
                // context; otherwise the holder keeps whatever it showed before.
                if (ContextUtils.isContextValid(holder.imageView.getContext())) {
                    RequestManager manager = Glide.with(holder.imageView.getContext());
                    // Prefers the finished preview and falls back to getPreview(false, false) only
                    // when it is null; the request is sized to the image view's current width and
                    // height.
                    String previewFinish = paintingTaskBrief.getPreviewFinish();
                    manager.load(previewFinish == null ? paintingTaskBrief.getPreview(false, false) : previewFinish)
                            .override(holder.imageView.getWidth(), holder.imageView.getHeight())
                            .into(holder.imageView);
                }
                break;
            }
            case 15: {
                final String s = (String)target;
                DailyRewardsItemView dailyRewardsItemView = (DailyRewardsItemView)payload;
                // A null path leaves the item view untouched.
                if (s != null) {
                    int width = dailyRewardsItemView.previewImage.getWidth();
                    Bitmap bitmap = null;
                    try {
                        BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                        boundsOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s, boundsOptions);
                        // The bounds-only decode gives the file's dimensions, so the height keeps
                        // its aspect ratio at the view's width: a 1000x1500 file in a 300-wide
                        // view gives 450.
                        int height = (int) ((float) width * boundsOptions.outHeight / boundsOptions.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // The full decode halves each dimension and uses RGB_565 to reduce memory,
                        // and the result is then scaled to exactly width by height.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap decoded = BitmapFactory.decodeFile(s, decodeOptions);
                        // When the sampled decode already has the target size it becomes the
                        // result directly and is not recycled.
                        if (decoded.getWidth() == width && decoded.getHeight() == height) {
                            bitmap = decoded;
                        } else {
                            // Keeps the scaled copy even if recycling the decoded one fails
                            bitmap = Bitmap.createScaledBitmap(decoded, width, height, true);
                            decoded.recycle();
                        }
                    } catch (Exception e) {
                        // Any failure, including a null decode result or a view of width 0 that
                        // makes createScaledBitmap throw, is logged and leaves bitmap null.
                        AppLog.log("VideoGenerator", "getFinishedBitmap finishedPath:" + s + " ex: " + e);
                    }
                    if (bitmap != null) {
                        dailyRewardsItemView.previewBitmapRef = new WeakReference<>(bitmap);
                    }
                    // Only a weak reference is kept, so when decoding failed this shows the bitmap
                    // from an earlier call, or null if it was collected or never set.
                    Reference reference = dailyRewardsItemView.previewBitmapRef;
                    if (reference != null) {
                        dailyRewardsItemView.previewImage.setImageBitmap((Bitmap) reference.get());
                    } else {
                        dailyRewardsItemView.previewImage.setImageBitmap(null);
                    }
                }
                break;
            }
            case 16: {
                PaintingTaskListAdapter.TaskBriefViewHolder taskBriefViewHolder = (PaintingTaskListAdapter.TaskBriefViewHolder)target;
                final String s2 = (String)payload;
                if (ContextUtils.isContextValid(taskBriefViewHolder.getPreviewImage().getContext())) {
                    int width = taskBriefViewHolder.getPreviewImage().getWidth();
                    // Caps the width at 512 and uses 512 when the view reports no width yet; kind
                    // 1 gets a box taller than wide, e.g. width 300 gives height 533, other kinds
                    // are square.
                    int targetWidth = 512;
                    if (width > 0) {
                        targetWidth = Math.min(taskBriefViewHolder.getPreviewImage().getWidth(), 512);
                    }
                    int targetHeight = (int) (targetWidth * (taskBriefViewHolder.getViewKind() == 1 ? 1.7777778F : 1.0F));
                    // Loads the local file as a GIF, with a GifLoadListener for this holder
                    // attached to the request.
                    Glide.with(taskBriefViewHolder.getPreviewImage().getContext()).asGif().load(new File(s2))
                            .addListener(new GifLoadListener(taskBriefViewHolder)).override(targetWidth, targetHeight)
                            .into(taskBriefViewHolder.getPreviewImage());
                }
                break;
            }
            // Cases 17 to 23 only cast and forward to static helpers, as cases 0 to 10 do.
            case 17:
                IntentLauncher.a((IntentLauncher)target, (Intent)payload);
                break;
            case 18:
                SmaatoSdkRepository.n((SmaatoSdkRepository)target,(Consumer)payload);
                break;
            case 19:
                SmaatoSdkRepository.h((Consumer)target, (Exception)payload);
                break;
            case 20:
                SmaatoSdkRepository.g((Consumer)target, (AdResponse)payload);
                break;
            case 21:
                Intents.a((Context)target, (Intent)payload);
                break;
            case 22:
                Threads.c((Runnable)target, (AtomicBoolean)payload);
                break;
            case 23:
                VastBeaconTracker.a((VastBeaconTracker)target, (Set)payload);
                break;
            case 24: {
                final Download download = (Download)target;
                final FetchDownloadManager downloadManager = (FetchDownloadManager)payload;
                // Names the worker thread namespace-id, e.g. download 7 in namespace main runs on
                // thread main-7; a failure to rename is ignored.
                try {
                    Thread.currentThread().setName(download.getNamespace() + "-" + download.getId());
                } catch (Exception e) {
                    // naming the worker thread is optional
                }
                try {
                    // The task is created outside the lock; only registration in activeDownloads
                    // and the coordinator happens under downloadManager.lock, and the
                    // coordinator's lock is taken inside it, so the order is manager lock then
                    // coordinator lock.
                    DownloadTask task = downloadManager.createDownloadTask(download);
                    boolean runDownload = false;
                    synchronized (downloadManager.lock) {
                        // Registration and running only happen when activeDownloads already has an
                        // entry for this id, and that entry is replaced by the new task.
                        if (downloadManager.activeDownloads.containsKey(download.getId())) {
                            task.setDelegate(new DownloadTaskDelegate(downloadManager.downloadInfoUpdater,
                                    downloadManager.listenerProvider.mainListener, downloadManager.retryOnNetworkGain,
                                    downloadManager.autoRetryAttempts));
                            downloadManager.activeDownloads.put(download.getId(), task);
                            DownloadCoordinator coordinator = downloadManager.coordinator;
                            int id = download.getId();
                            synchronized (coordinator.lock) {
                                coordinator.downloadTasks.put(id, task);
                            }
                            downloadManager.logger.debug("DownloadManager starting download " + download);
                            runDownload = true;
                        }
                    }
                    if (runDownload) {
                        // The task runs outside both locks, so other threads can use the manager's
                        // maps while this download is in progress.
                        task.run();
                    }
                    // removeDownloadMappings runs again in finally, so the mappings are cleared on
                    // success, on failure and when the download was not started.
                    downloadManager.removeDownloadMappings(download);
                    downloadManager.groupInfoCache.clean();
                } catch (Exception e) {
                    // Failures from creating, registering or running the task are logged and not
                    // rethrown.
                    downloadManager.logger.error("DownloadManager failed to start download " + download, e);
                } finally {
                    downloadManager.removeDownloadMappings(download);
                    // Whatever the outcome, a broadcast limited to this app's package carries the
                    // manager's namespace with the queue backoff reset action.
                    Intent intent = new Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET");
                    intent.setPackage(downloadManager.context.getPackageName());
                    intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", downloadManager.namespace);
                    downloadManager.context.sendBroadcast(intent);
                }
                break;
            }
            case 25: {
                final ValueCallback callback = (ValueCallback)target;
                final DatePair datePair = (DatePair)payload;
                // A null callback is skipped; otherwise it receives only the second value of the
                // pair.
                if (callback != null) {
                    callback.call(datePair.second);
                }
                break;
            }
            case 26: {
                final DownloadListenerHub listenerHub = (DownloadListenerHub)target;
                final Download download2 = (Download)payload;
                // Holding the hub's lock keeps the handler list from being changed, by code that
                // takes the same lock, while it is walked.
                synchronized (listenerHub.lock) {
                    Iterator iterator = listenerHub.handlers.iterator();
                    // stops at the first handler that reports the update as handled
                    while (iterator.hasNext() && !((UpdateHandler) iterator.next()).handle()) {}
                }
                break;
            }
            case 27:
                FetchGroupInfo.b((List)target, (FetchGroupInfo)payload);
                break;
            case 28:
                CommonInitAwaitingGetHeaderBiddingToken.b((CommonInitAwaitingGetHeaderBiddingToken)target, (String)payload);
                break;
            default:
                // Negative values and any value above 28 land here and are cast to
                // BiddingBaseManager and BiddingSignals.
                BiddingBaseManager.c((BiddingBaseManager)target, (BiddingSignals)payload);
                break;
        }
        } catch (Throwable thrown) {
            // sneakyThrow itself raises the original throwable, so this throw is never reached; it
            // only lets the compiler see the catch block end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on run()
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable leaves with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
