/*
 * Packs many unrelated callbacks into one small object. The constructor stores an integer tag and
 * two captured values, and each interface method casts those values to the types it expects and
 * forwards them, with its own arguments, to a static helper or to a method on a captured object.
 * Methods whose interface has several users switch on the tag to choose the helper; the others
 * ignore the tag and rely on the creator having passed matching objects. The fields are final, so
 * an instance forwards the same pair on every call and shares no state with other instances.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.android.billingclient.api.Purchase;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.chartboost.sdk.impl.e2;
import com.chartboost.sdk.impl.h0;
import com.chartboost.sdk.impl.ld;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.d;
import com.ixvonix.lib.AnalyticsCollector;
import com.ixvonix.lib.BillingRepository;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.ConfigServerException;
import com.ixvonix.lib.CursorMapper;
import com.ixvonix.lib.DeferredValue;
import com.ixvonix.lib.DownloadError;
import com.ixvonix.lib.EntityWriter;
import com.ixvonix.lib.EventEncoding;
import com.ixvonix.lib.EventFlags;
import com.ixvonix.lib.EventLogger;
import com.ixvonix.lib.EventStore;
import com.ixvonix.lib.ItemAdapter;
import com.ixvonix.lib.ListUtils;
import com.ixvonix.lib.ListenerRegistry;
import com.ixvonix.lib.OnItemClickListener;
import com.ixvonix.lib.PlaybackListener;
import com.ixvonix.lib.PlayerHandle;
import com.ixvonix.lib.SignAdapter;
import com.ixvonix.lib.StoreGuard;
import com.ixvonix.lib.TextBuilders;
import com.ixvonix.lib.TrackGroup;
import com.ixvonix.lib.TrackSelector;
import com.ixvonix.lib.TransportContext;
import kotlin.Unit;
import com.ixvonix.lib.ValueOrdering;
import com.ixvonix.lib.VideoSize;
import com.norsalix.art.activity.fragment.SignRewardAction;
import com.norsalix.art.activity.fragment.TaskListDialogFragment;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.SignStatusEnum;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;
import com.tonyodev.fetch2core.Func;

import io.bidmachine.AdRequest;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.NetworkConfig;
import io.bidmachine.analytics.service.c;
import io.bidmachine.analytics.utils.Supplier;
import io.bidmachine.analytics.utils.ThrowableRunnable;
import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Dispatches to one of several callbacks, selected by {@link #tag}, with two captured values. */
public final class a
    implements CallbackToFutureAdapter.Resolver,
        OnUserEarnedRewardListener,
        ld.b,
        StoreGuard.Block,
        EventStore.Function,
        ListenerRegistry.IterationFinishedEvent,
        ListenerRegistry.Event,
        TrackSelector.TrackInfo.Factory,
        Continuation,
        OnItemClickListener,
        CheckedFunction,
        NonNullConsumer,
        Func,
        LazyValue,
        ThrowableRunnable,
        ListenerSet.Event,
        ListenerSet.IterationFinishedEvent {

  /**
   * Picks the branch in the methods that switch on it. Every switch sends unlisted values to its
   * default branch, so an unexpected tag runs the default case rather than being rejected.
   */
  public final int tag;

  /**
   * The runtime type depends on which interface method is invoked and, for switching methods, on
   * the tag. A mismatch shows up as a ClassCastException at that method's cast, not at
   * construction.
   */
  public final Object first;
  public final Object second;

  public a(final int tag, final Object first, final Object second) {
    this.tag = tag;
    this.first = first;
    this.second = second;
  }

  @Override
  public void onItemClick(final ItemAdapter adapter, final View view, final int position) {
    // Looks up the tapped row by position in the adapter's current data. It logs a check-in click
    // whose "date" entry is "Day" followed by the row's day index. It then opens the reward dialog
    // only for rows in the enabled sign status.
    final SignAdapter signAdapter = (SignAdapter) first;
    final TaskListDialogFragment fragment = (TaskListDialogFragment) second;
    Checks.checkParameter(signAdapter, "$this_apply");
    Checks.checkParameter(fragment, "this$0");
    Checks.checkParameter(view, "view");
    final ItemSignInfo info = signAdapter.getData().get(position);
    final EventLogger.Companion logger = EventLogger.Companion;
    final Bundle bundle = new Bundle();
    bundle.putString("date", TextBuilders.of("Day").append(info.getDayIndex()).toString());
    final Unit unit = Unit.INSTANCE;
    logger.logEvent(bundle, "TaskList_CheckIn_onClick");
    // Rows in any other status are logged but get no dialog. The SignRewardAction keeps the row,
    // adapter, position and fragment so the dialog's outcome can act on that same row.
    if (info.getStatus() == SignStatusEnum.SIGN_STATUS_ENABLED.getValue()) {
      TaskListDialogFragment.showRewardDialog(
          fragment,
          info.getHintCount(),
          info.getAdCount(),
          new SignRewardAction(info, signAdapter, position, fragment));
    }
  }

  /**
   * Registers a completion callback on the captured deferred value that settles the future's
   * completer. It returns the second captured value, which CallbackToFutureAdapter uses only as
   * the future's debug label.
   */
  public Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
    final DeferredValue flow = (DeferredValue) first;
    final Object finalStatus = second;
    Checks.checkParameter(flow, "$this_asListenableFuture");
    flow.onCompletion(new CoroutineAdapterKt$asListenableFuture$1$1(completer, flow));
    return finalStatus;
  }

  @Override
  public void invoke(final Object listener) {
    // Tag 7 passes the video size to a playback listener. Tags 25 to 27 and the default forward an
    // analytics event time plus one payload to a static collector helper, and the payload's type
    // differs per tag.
    switch (tag) {
      case 7:
        final VideoSize videoSize = (VideoSize) second;
        ((PlaybackListener) listener).onVideoSizeChanged(videoSize);
        final int width = videoSize.width;
        break;
      case 25:
        DefaultAnalyticsCollector.Z(
            (AnalyticsListener.EventTime) first,
            (List) second,
            (AnalyticsListener) listener);
        break;
      case 26:
        DefaultAnalyticsCollector.D(
            (AnalyticsListener.EventTime) first, (Exception) second, (AnalyticsListener) listener);
        break;
      case 27:
        DefaultAnalyticsCollector.S(
            (AnalyticsListener.EventTime) first,
            (AudioAttributes) second,
            (AnalyticsListener) listener);
        break;
      default:
        DefaultAnalyticsCollector.k(
            (AnalyticsListener.EventTime) first,
            (MediaMetadata) second,
            (AnalyticsListener) listener);
        break;
    }
  }

  @Override
  public void a() {
    // Forwards both captured values to a static helper, so the pair must be passed in this order.
    h0.a((h0) first, (e2) second);
  }

  @Override
  public void call(final Object result) {
    // Either callback may be null, and that path is then skipped silently.
    final Func task = (Func) first;
    final Func failback = (Func) second;

    // The result is the list of downloads a lookup found. A non-empty list passes the entry from
    // ListUtils.first to the success callback. An empty list passes REQUEST_DOES_NOT_EXIST to the
    // failure callback.
    final List downloads = (List) result;
    Checks.checkParameter(downloads, "downloads");
    if (!downloads.isEmpty()) {
      if (task != null) {
        task.call(ListUtils.first(downloads));
      }
    } else {
      if (failback != null) {
        failback.call(DownloadError.REQUEST_DOES_NOT_EXIST);
      }
    }
  }

  @Override
  public void onUserEarnedReward(final RewardItem rewardItem) {
    // Tag 1 routes the reward to the ad manager adapter, and any other tag routes it to the
    // general mediation adapter. Both receive the captured string alongside the reward item.
    switch (tag) {
      case 1:
        GoogleAdManagerMediationAdapter.b(
            (GoogleAdManagerMediationAdapter) first, (String) second, rewardItem);
        break;
      default:
        GoogleMediationAdapter.c(
            (GoogleMediationAdapter) first, (String) second, rewardItem);
        break;
    }
  }

  @Override
  public void onIterationFinished(final Object o, final EventFlags flags) {
    // After a round of listener notifications, the listener gets the player and an Events object
    // pairing the round's flags with the collector's event times. This lets one call describe
    // every event of that round.
    final AnalyticsCollector collector = (AnalyticsCollector) first;
    final PlayerHandle player = (PlayerHandle) second;
    ((PlaybackListener) o).onEvents(player, new PlaybackListener.Events(flags, collector.eventTimes));
  }

  @Override
  public void run() {
    // Forwards the supplier and context to a static helper. Any throwable it raises propagates to
    // the caller of run.
    c.b((Supplier) first, (Context) second);
  }

  @Override
  public void accept(final Object result) {
    // Each tag from 13 to 17 feeds a parse result to a different parser helper together with the
    // captured builder or list, and every other tag goes to the wrapper parser. The second
    // captured list is passed along to the helper each time.
    switch (tag) {
      case 13:
        AdParser.d((Ad.Builder) first, (List) second, (ParseResult) result);
        break;
      case 14:
        CompanionParser.c((Companion.Builder) first, (List) second, (ParseResult) result);
        break;
      case 15:
        CompanionParser.g((List) first, (List) second, (ParseResult) result);
        break;
      case 16:
        InLineParser.e((InLine.Builder) first, (List) second, (ParseResult) result);
        break;
      case 17:
        LinearParser.b((Linear.Builder) first, (List) second, (ParseResult) result);
        break;
      default:
        WrapperParser.a((Wrapper.Builder) first, (List) second, (ParseResult) result);
        break;
    }
  }

  @Override
  public Object apply(final Object input) {
    switch (tag) {
      case 5:
        // Tag 5 answers whether any event is stored for the captured transport context. It
        // resolves the context's id first and runs a LIMIT 1 query, so at most one row is read.
        final EventStore store = (EventStore) first;
        final TransportContext context = (TransportContext) second;
        final SQLiteDatabase database = (SQLiteDatabase) input;
        final EventEncoding encoding = EventStore.DEFAULT_ENCODING;

        final Long contextId = EventStore.findContextId(database, context);
        // A context with no id cannot have events, so false is returned without querying.
        if (contextId == null) {
          return false;
        }

        return EventStore.withCursor(store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new CursorMapper(7));
      default:
        // Every tag other than 5 composes the two captured checked functions and applies them to
        // the input through the helper.
        return CheckedFunctionUtils.a(
            (CheckedFunction) first, (CheckedFunction) second, input);
    }
  }

  @Override
  public Object get() {
    // Tags 20 to 22 build values through ad request and SDK helpers, and any other tag goes to the
    // ad helper. The call runs only when get is invoked.
    switch (tag) {
      case 20:
        return AdRequest.i((NetworkConfig) first, (String) second);
      case 21:
        return AdRequest.h((AdRequest) first, (LazyValue) second);
      case 22:
        return BidMachine.d((String) first, (List) second);
      default:
        return BidMachineAd.a((BidMachineAd) first, (String) second);
    }
  }

  @Override
  public Object execute() {
    final EntityWriter writer = (EntityWriter) first;
    final Iterable entities = (Iterable) second;
    // Stores every entity through the writer's store. The null return carries no meaning; only the
    // side effect counts.
    writer.store.saveAll(entities);
    return null;
  }

  @Override
  public Object then(final Task task) throws Exception {
    // Runs once the connection task has finished. On HTTP 200 it starts handling the response
    // stream, and then, in the finally block, it closes the connection, clears flag b, and either
    // schedules a retry or reports an error.
    final com.google.firebase.remoteconfig.internal.e client =
        (com.google.firebase.remoteconfig.internal.e) first;
    final Task connectionTask = (Task) second;
    final int[] table = com.google.firebase.remoteconfig.internal.e.p;
    HttpURLConnection connection = null;
    Integer responseCode = null;
    try {
      // A failed task is rethrown as an IOException so it is logged like any connection error. The
      // response code then stays null, which the finally block treats as retryable.
      if (!connectionTask.isSuccessful()) {
        throw new IOException(connectionTask.getException());
      }
      // Field b is set under the client's lock only for the span of this attempt. The finally
      // block clears it under the same lock.
      synchronized (client) {
        client.b = true;
      }
      connection = (HttpURLConnection) connectionTask.getResult();
      responseCode = connection.getResponseCode();
      // Only a 200 response goes on to stream handling. Every other code falls through to the
      // classification in the finally block.
      if (responseCode.intValue() == 200) {
        synchronized (client) {
          client.c = 8;
        }
        client.o.d(0, d.f);
        client.j(connection).c();
      }
    } catch (IOException ex) {
      Log.d("FirebaseRemoteConfig",
          "Exception connecting to real-time RC backend. Retrying the connection...", ex);
    } finally {
      // Runs on every path. When the task failed, connection is still null and the helper receives
      // null.
      com.google.firebase.remoteconfig.internal.e.b(connection);
      synchronized (client) {
        client.b = false;
      }
      // A missing or retryable status code schedules the next retry instead of reporting an error.
      final boolean retryable =
          responseCode == null || com.google.firebase.remoteconfig.internal.e.d(responseCode);
      if (retryable) {
        // The retry time comes from the client's clock n rather than from the system time
        // directly.
        client.k(new Date(client.n.currentTimeMillis()));
      }
      // The retryable test comes first, so a null code never reaches intValue(). For example, a
      // 403 that e.d rejects takes its text from the error stream, and another rejected code such
      // as 500 gets the formatted message. Codes counted as retryable, and 200 when it is not,
      // call h() instead.
      if (!retryable && responseCode.intValue() != 200) {
        final String message = String.format(
            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
            responseCode);
        // Connection is non-null here, because a response code was read from it.
        final String errorMessage = responseCode.intValue() == 403
            ? com.google.firebase.remoteconfig.internal.e.f(connection.getErrorStream()) : message;
        client.g(new ConfigServerException(responseCode.intValue(), errorMessage, 0));
      } else {
        client.h();
      }
    }
    // The returned task always succeeds, since failures are reported through client.g. Exceptions
    // other than IOException still propagate after the finally block.
    return Tasks.forResult(null);
  }

  @Override
  public void invoke(final Object listener, final FlagSet flags) {
    // Forwards the collector, player, listener and flag set unchanged to the static helper.
    DefaultAnalyticsCollector.j0(
        (DefaultAnalyticsCollector) first, (Player) second, (AnalyticsListener) listener, flags);
  }

  @Override
  public List create(final int rendererIndex, final TrackGroup group, final int[] formatSupport) {
    final TrackSelector.Parameters params = (TrackSelector.Parameters) first;
    final String language = (String) second;
    final ValueOrdering<Integer> ordering = TrackSelector.FORMAT_VALUE_ORDERING;
    final ImmutableList<Object> shared = ImmutableList.of();
    final ImmutableList.Builder<Object> builder = ImmutableList.builder();
    // Builds one track info per format in the group, pairing index j with formatSupport[j], so
    // formatSupport needs at least group.length entries. For example, a three-format group yields
    // infos for indices 0, 1 and 2, each tagged with the captured language.
    for (int j = 0; j < group.length; ++j) {
      builder.add(new TrackSelector.LanguageTrackInfo(rendererIndex, group, j, params, formatSupport[j], language));
    }
    return builder.build();
  }

  public void onConsumeResponse(final com.android.billingclient.api.BillingResult billingResult, final String purchaseToken) {
    final BillingRepository repository = (BillingRepository) first;
    final Purchase purchase = (Purchase) second;

    Checks.checkParameter(repository, "this$0");
    Checks.checkParameter(purchase, "$it");
    Checks.checkParameter(billingResult, "billingResult");
    Checks.checkParameter(purchaseToken, "purchaseToken");
    // A response code of 0 is the billing library's OK value. Only then is the purchase reported
    // as consumed.
    if (billingResult.getResponseCode() == 0) {
      repository.listener.onConsumed(purchase);
    } else {
      // Any other code is logged and reported as a failure, carrying the debug message and the
      // purchase's product ids so the listener can tell which products were not consumed.
      Log.w("BillingRepository", TextBuilders.of("Consume purchases async fail: ").append(billingResult.getDebugMessage()).toString());
      final BillingRepository.Listener listener = repository.listener;
      final List<String> b = purchase.getProducts();
      final String b2 = billingResult.getDebugMessage();
      Checks.checkExpression(b2, "billingResult.debugMessage");
      listener.onConsumeFailed(b2, b);
    }
  }
}
