/*
 * Gathers many single-method callback interfaces into one small class whose only state is an int
 * kind. Where one interface method serves several uses, kind picks the branch: apply, invoke,
 * execute, get and fromBundle switch on it, and every other method ignores it. A caller builds an
 * instance with the kind it needs and calls only the method of the interface it stands in for.
 * Branches with no case of their own fall to a default path. The largest branch is fromBundle,
 * which rebuilds a colour spec, a format group, a timeline period, a star rating or a media
 * details record from Bundle keys, filling defaults for missing entries.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.core.util.Predicate;
import androidx.work.impl.model.WorkSpec;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.view.PaintingTaskView;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.errorreport.Report;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.AdRequest;
import io.bidmachine.Executable;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.ArrayList;
import java.util.List;

public final class DispatchAdapter implements CallActions.Callback, VisualTransformation, Predicate, Function, ValueProviders.Provider, LocalEventStore.CursorFunction, BundleConvertible.Restorer, ValueConsumer, com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference, ListenerGroup.Notification, FrameFilters.Matcher, SuccessContinuation, AppLovinSdk.SdkInitializationListener, ContextExtractor, InstanceSupplier, com.smaato.sdk.core.util.fi.Function, com.smaato.sdk.core.util.fi.Predicate, CheckedFunction, INativeTokenGeneratorListener, LazyValue, Executable
{
    /**
     * The only field. It is read by apply, invoke, execute, get and fromBundle.
     */
    public final int kind;

    public DispatchAdapter(final int kind) {
        this.kind = kind;
    }

    public DispatchAdapter(final PlaybackListener.EventInfo eventInfo, final int index, final int kind) {
        this.kind = kind;
    }

    /**
     * An identity transformation: the text comes back as is and offsets map one to one, so cursor
     * positions in the original and the shown text are equal.
     */
    @Override
    public final TransformedText filter(final AnnotatedString annotatedString) {
        NullChecks.checkParameter(annotatedString, "text");
        return new TransformedText(annotatedString, OffsetMapping.Companion.getIdentity());
    }

    /**
     * Logs an enqueue failure under the enqueuer's tag.
     */
    @Override
    public final void call(final Object o) {
        final EnqueueResult result = (EnqueueResult)o;
        final WorkEnqueuer instance = WorkEnqueuer.INSTANCE;
        NullChecks.checkParameter(result, "it");
        final String tag = WorkEnqueuer.TAG;
        final StringBuilder builder = StringBuilderFactory.create("enqueue error ");
        final Throwable error = result.error;
        String message;
        // When the result has no error, message stays null. StringBuilder.append of a null String
        // appends "null", so the log reads "enqueue error null".
        if (error != null) {
            message = error.getMessage();
        }
        else {
            message = null;
        }
        builder.append(message);
        Logger2.error(tag, builder.toString());
    }

    /**
     * Returns the name of the app that installed this package, made safe for use as a token.
     */
    @Override
    public final String getInstallerSource(final Context context) {
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        String source;
        if (installerPackageName != null) {
            // Spaces and slashes become underscores. For example, "store app/v" becomes
            // "store_app_v".
            source = installerPackageName.replace(' ', '_').replace('/', '_');
        }
        else {
            // A null installer name yields the empty string, so callers never receive null.
            source = "";
        }
        return source;
    }

    /**
     * Returns the current value of the static colorFilter holder shared through PaintingTaskView.
     */
    @Override
    public final Object getValue() {
        return PaintingTaskView.colorFilter.getValue();
    }

    /**
     * The input must be an AdMarkup or the cast throws. The answer comes from a static method on
     * UbCommonInterface.
     */
    @Override
    public final boolean test(final Object o) {
        return UbCommonInterface.c((AdMarkup) o);
    }

    @Override
    public final Task then(final Object o) {
        final com.google.firebase.remoteconfig.internal.c.a response = (com.google.firebase.remoteconfig.internal.c.a)o;
        return Tasks.forResult(null);
    }

    /**
     * Kind 3 maps a list through WorkSpec.WORK_INFO_MAPPER. Kind 5 goes to an AppLovin static
     * method. Kind 6 reads a Long from a cursor. Kind 21 gives the limit-ad-tracking flag, and
     * kind 22 goes to a static method on Report. Every other kind, such as 0 or 28, uses
     * CheckedFunctionUtils.
     */
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return CheckedFunctionUtils.c(o);
            }
            case 3: {
                return WorkSpec.WORK_INFO_MAPPER.apply((List)o);
            }
            case 5: {
                return com.applovin.impl.sdk.ad.b.F((com.applovin.impl.tl)o);
            }
            case 6: {
                final Cursor cursor = (Cursor)o;
                final PayloadEncoding encoding = LocalEventStore.DEFAULT_ENCODING;
                // A fresh cursor sits before the first row, so moveToNext moves it to row 0. An
                // empty cursor returns null here instead of reaching getLong, which would fail
                // with no current row.
                if (!cursor.moveToNext()) {
                    return null;
                }
                // Only column 0 of the first row is read. Any further rows are ignored.
                return Long.valueOf(cursor.getLong(0));
            }
            case 21: {
                // The boolean is autoboxed to Boolean to fit the Object return type.
                return ((GoogleAdvertisingClientInfo)o).isLimitAdTrackingEnabled();
            }
            case 22: {
                return Report.b((Param)o);
            }
        }
    }

    /**
     * Both branches do the same thing: getClass() throws NullPointerException for a null listener
     * and otherwise has no effect.
     */
    @Override
    public final void invoke(final Object o) {
        switch (this.kind) {
            default: {
                ((PlaybackListener)o).getClass();
                return;
            }
            case 0: {
                ((PlaybackListener)o).getClass();
                return;
            }
        }
    }

    /**
     * For every kind, this tells the given DRM event dispatcher that keys were loaded.
     */
    @Override
    public final void accept(final Object o) {
        ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)o).drmKeysLoaded();
    }

    @Override
    public final boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        return false;
    }

    /**
     * Kind 28 reports that the process finished. Every other kind asks the callback to process a
     * filled ad. Case 28 is the last label, so nothing falls through after it.
     */
    @Override
    public final void execute(final Object o) {
        switch (this.kind) {
            default: {
                ((AdProcessCallback)o).processFillAd();
                return;
            }
            case 28: {
                ((AdProcessCallback)o).processFinished();
            }
        }
    }

    /**
     * Kind 26 returns AdRequest.d(). Any other kind returns AdRequest.e().
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                return AdRequest.e();
            }
            case 26: {
                return AdRequest.d();
            }
        }
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
        final PaintingApplication.Companion helper = PaintingApplication.Companion;
    }

    /**
     * Kind 14 restores a FormatGroup, 10 a timeline period, 9 a StarScore and 7 a MediaDetails.
     * Any other kind restores a ColorSpec.
     */
    @Override
    public final BundleConvertible fromBundle(final Bundle bundle) {
        final int kind = this.kind;
        boolean flag = false;
        switch (kind) {
            default: {
                // Each of the three colour ints defaults to -1 when its key is missing. The HDR
                // static info is null when it is absent.
                return new ColorSpec(bundle.getInt(ColorSpec.KEY_COLOR_SPACE, -1), bundle.getInt(ColorSpec.KEY_COLOR_RANGE, -1), bundle.getInt(ColorSpec.KEY_COLOR_TRANSFER, -1), bundle.getByteArray(ColorSpec.KEY_HDR_STATIC_INFO));
            }
            case 14: {
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(FormatGroup.KEY_FORMATS);
                com.google.common.collect.ImmutableList formats;
                // A missing format list becomes the empty immutable list, not null, so toArray
                // below yields a zero-length array instead of failing.
                if (parcelableArrayList == null) {
                    formats = ArrayImmutableList.EMPTY;
                }
                else {
                    // Each bundled entry is rebuilt through TrackFormat.RESTORER, in list order.
                    formats = BundleLists.fromBundleList(TrackFormat.RESTORER, parcelableArrayList);
                }
                // The id defaults to "" when absent. toArray with a zero-length array allocates a
                // TrackFormat[] of the right size.
                return new FormatGroup(bundle.getString(FormatGroup.KEY_ID, ""), (TrackFormat[])formats.toArray(new TrackFormat[0]));
            }
            case 10: {
                final int windowIndex = bundle.getInt(MediaTimeline.PeriodInfo.KEY_WINDOW_INDEX, 0);
                // Missing keys default to window 0, duration -9223372036854775807, position 0 and
                // placeholder false.
                final long durationUs = bundle.getLong(MediaTimeline.PeriodInfo.KEY_DURATION_US, -9223372036854775807L);
                final long positionInWindowUs = bundle.getLong(MediaTimeline.PeriodInfo.KEY_POSITION_IN_WINDOW_US, 0L);
                final boolean isPlaceholder = bundle.getBoolean(MediaTimeline.PeriodInfo.KEY_IS_PLACEHOLDER, false);
                final Bundle adScheduleBundle = bundle.getBundle(MediaTimeline.PeriodInfo.KEY_AD_SCHEDULE);
                // Without a nested ad schedule bundle, the period gets AdSchedule.NONE. With one,
                // it is restored through AdSchedule.RESTORER.
                final AdSchedule adSchedule = (adScheduleBundle != null) ? ((AdSchedule)AdSchedule.RESTORER.fromBundle(adScheduleBundle)) : AdSchedule.NONE;
                final MediaTimeline.PeriodInfo period = new MediaTimeline.PeriodInfo();
                period.set(null, null, windowIndex, durationUs, positionInWindowUs, adSchedule, isPlaceholder);
                return period;
            }
            case 9: {
                // Only a stored rating type of exactly 2 passes true to checkArgument. A missing
                // key reads as -1 and passes false.
                if (bundle.getInt(RatingInfo.KEY_RATING_TYPE, -1) == 2) {
                    flag = true;
                }
                Checks.checkArgument(flag);
                // maxStars defaults to 5. A star value of -1.0f, or a missing one, gives an
                // unrated StarScore(maxStars). For example, 5 and 3.5 give StarScore(5, 3.5f).
                final int maxStars = bundle.getInt(StarScore.KEY_MAX_STARS, 5);
                final float starValue = bundle.getFloat(StarScore.KEY_STAR_VALUE, -1.0f);
                if (starValue == -1.0f) {
                    return new StarScore(maxStars);
                }
                return new StarScore(maxStars, starValue);
            }
            case 7: {
                // Copies each stored field into a builder, then builds the record once at the end.
                // Missing CharSequence keys leave the field null.
                final MediaDetails.Builder builder = new MediaDetails.Builder();
                builder.title = bundle.getCharSequence(MediaDetails.KEY_TITLE);
                builder.artist = bundle.getCharSequence(MediaDetails.KEY_ARTIST);
                builder.albumTitle = bundle.getCharSequence(MediaDetails.KEY_ALBUM_TITLE);
                builder.albumArtist = bundle.getCharSequence(MediaDetails.KEY_ALBUM_ARTIST);
                builder.displayTitle = bundle.getCharSequence(MediaDetails.KEY_DISPLAY_TITLE);
                builder.subtitle = bundle.getCharSequence(MediaDetails.KEY_SUBTITLE);
                builder.description = bundle.getCharSequence(MediaDetails.KEY_DESCRIPTION);
                final byte[] byteArray = bundle.getByteArray(MediaDetails.KEY_ARTWORK_DATA);
                final String artworkDataTypeKey = MediaDetails.KEY_ARTWORK_DATA_TYPE;
                Integer artworkDataType;
                // containsKey tells an absent type apart from a stored 0, because getInt returns 0
                // for missing keys. Absent stays null.
                if (bundle.containsKey(artworkDataTypeKey)) {
                    artworkDataType = bundle.getInt(artworkDataTypeKey);
                }
                else {
                    artworkDataType = null;
                }
                // The artwork bytes are cloned, so the record does not share its array with the
                // bundle.
                builder.artworkData = ((byteArray == null) ? null : ((byte[])byteArray.clone()));
                builder.artworkDataType = artworkDataType;
                builder.artworkUri = bundle.getParcelable(MediaDetails.KEY_ARTWORK_URI);
                builder.writer = bundle.getCharSequence(MediaDetails.KEY_WRITER);
                builder.composer = bundle.getCharSequence(MediaDetails.KEY_COMPOSER);
                builder.conductor = bundle.getCharSequence(MediaDetails.KEY_CONDUCTOR);
                builder.genre = bundle.getCharSequence(MediaDetails.KEY_GENRE);
                builder.compilation = bundle.getCharSequence(MediaDetails.KEY_COMPILATION);
                builder.station = bundle.getCharSequence(MediaDetails.KEY_STATION);
                builder.extras = bundle.getBundle(MediaDetails.KEY_EXTRAS);
                final String userRatingKey = MediaDetails.KEY_USER_RATING;
                // Each rating is restored only when its key is present and holds a non-null
                // Bundle. It is rebuilt through RatingInfo.RESTORER.
                if (bundle.containsKey(userRatingKey)) {
                    final Bundle userRatingBundle = bundle.getBundle(userRatingKey);
                    if (userRatingBundle != null) {
                        builder.userRating = (RatingInfo)RatingInfo.RESTORER.fromBundle(userRatingBundle);
                    }
                }
                final String overallRatingKey = MediaDetails.KEY_OVERALL_RATING;
                if (bundle.containsKey(overallRatingKey)) {
                    final Bundle overallRatingBundle = bundle.getBundle(overallRatingKey);
                    if (overallRatingBundle != null) {
                        builder.overallRating = (RatingInfo)RatingInfo.RESTORER.fromBundle(overallRatingBundle);
                    }
                }
                final String trackNumberKey = MediaDetails.KEY_TRACK_NUMBER;
                // This and every int or boolean field below is set only when its key is present.
                // Otherwise getInt and getBoolean would write 0 or false over the builder's
                // default.
                if (bundle.containsKey(trackNumberKey)) {
                    builder.trackNumber = bundle.getInt(trackNumberKey);
                }
                final String totalTrackCountKey = MediaDetails.KEY_TOTAL_TRACK_COUNT;
                if (bundle.containsKey(totalTrackCountKey)) {
                    builder.totalTrackCount = bundle.getInt(totalTrackCountKey);
                }
                final String folderTypeKey = MediaDetails.KEY_FOLDER_TYPE;
                if (bundle.containsKey(folderTypeKey)) {
                    builder.folderType = bundle.getInt(folderTypeKey);
                }
                final String browsableKey = MediaDetails.KEY_IS_BROWSABLE;
                if (bundle.containsKey(browsableKey)) {
                    builder.isBrowsable = bundle.getBoolean(browsableKey);
                }
                final String playableKey = MediaDetails.KEY_IS_PLAYABLE;
                if (bundle.containsKey(playableKey)) {
                    builder.isPlayable = bundle.getBoolean(playableKey);
                }
                final String recordingYearKey = MediaDetails.KEY_RECORDING_YEAR;
                if (bundle.containsKey(recordingYearKey)) {
                    builder.recordingYear = bundle.getInt(recordingYearKey);
                }
                final String recordingMonthKey = MediaDetails.KEY_RECORDING_MONTH;
                if (bundle.containsKey(recordingMonthKey)) {
                    builder.recordingMonth = bundle.getInt(recordingMonthKey);
                }
                final String recordingDayKey = MediaDetails.KEY_RECORDING_DAY;
                if (bundle.containsKey(recordingDayKey)) {
                    builder.recordingDay = bundle.getInt(recordingDayKey);
                }
                final String releaseYearKey = MediaDetails.KEY_RELEASE_YEAR;
                if (bundle.containsKey(releaseYearKey)) {
                    builder.releaseYear = bundle.getInt(releaseYearKey);
                }
                final String releaseMonthKey = MediaDetails.KEY_RELEASE_MONTH;
                if (bundle.containsKey(releaseMonthKey)) {
                    builder.releaseMonth = bundle.getInt(releaseMonthKey);
                }
                final String releaseDayKey = MediaDetails.KEY_RELEASE_DAY;
                if (bundle.containsKey(releaseDayKey)) {
                    builder.releaseDay = bundle.getInt(releaseDayKey);
                }
                final String discNumberKey = MediaDetails.KEY_DISC_NUMBER;
                if (bundle.containsKey(discNumberKey)) {
                    builder.discNumber = bundle.getInt(discNumberKey);
                }
                final String totalDiscCountKey = MediaDetails.KEY_TOTAL_DISC_COUNT;
                if (bundle.containsKey(totalDiscCountKey)) {
                    builder.totalDiscCount = bundle.getInt(totalDiscCountKey);
                }
                final String mediaTypeKey = MediaDetails.KEY_MEDIA_TYPE;
                if (bundle.containsKey(mediaTypeKey)) {
                    builder.mediaType = bundle.getInt(mediaTypeKey);
                }
                // The record is built from the builder after every field has been filled in.
                return new MediaDetails(builder);
            }
        }
    }

    /**
     * Hands the generated token to a static method on InMemoryTokenStorage, for every kind.
     */
    @Override
    public final void onReady(final String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override
    public final void release() {
    }
}
