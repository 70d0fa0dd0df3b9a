/*
 * Wraps a Builder whose public fields hold media metadata (text, ratings, artwork, numbering,
 * dates) and provides a bundle key for each field, made by PlatformUtil.toFieldKey from a fixed
 * field number. Only the title has a getter here; other values are read through the fields
 * reference.
 */
package com.ixvonix.lib;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Descriptive data of a media item (titles, artwork, numbering, dates), built by a Builder. */
public final class MediaDetails implements BundleConvertible {
    /**
     * Each key is built once, when the class loads, from its field number. The numbers run from 0
     * to 32 with 7 left unused, and extras use 1000, so no two constants share a number.
     */
    public static final String KEY_TITLE = PlatformUtil.toFieldKey(0);
    public static final String KEY_ARTIST = PlatformUtil.toFieldKey(1);
    public static final String KEY_ALBUM_TITLE = PlatformUtil.toFieldKey(2);
    public static final String KEY_ALBUM_ARTIST = PlatformUtil.toFieldKey(3);
    public static final String KEY_DISPLAY_TITLE = PlatformUtil.toFieldKey(4);
    public static final String KEY_SUBTITLE = PlatformUtil.toFieldKey(5);
    public static final String KEY_DESCRIPTION = PlatformUtil.toFieldKey(6);
    public static final String KEY_USER_RATING = PlatformUtil.toFieldKey(8);
    public static final String KEY_OVERALL_RATING = PlatformUtil.toFieldKey(9);
    public static final String KEY_ARTWORK_DATA = PlatformUtil.toFieldKey(10);
    public static final String KEY_ARTWORK_URI = PlatformUtil.toFieldKey(11);
    public static final String KEY_TRACK_NUMBER = PlatformUtil.toFieldKey(12);
    public static final String KEY_TOTAL_TRACK_COUNT = PlatformUtil.toFieldKey(13);
    public static final String KEY_FOLDER_TYPE = PlatformUtil.toFieldKey(14);
    public static final String KEY_IS_PLAYABLE = PlatformUtil.toFieldKey(15);
    public static final String KEY_RECORDING_YEAR = PlatformUtil.toFieldKey(16);
    public static final String KEY_RECORDING_MONTH = PlatformUtil.toFieldKey(17);
    public static final String KEY_RECORDING_DAY = PlatformUtil.toFieldKey(18);
    public static final String KEY_RELEASE_YEAR = PlatformUtil.toFieldKey(19);
    public static final String KEY_RELEASE_MONTH = PlatformUtil.toFieldKey(20);
    public static final String KEY_RELEASE_DAY = PlatformUtil.toFieldKey(21);
    public static final String KEY_WRITER = PlatformUtil.toFieldKey(22);
    public static final String KEY_COMPOSER = PlatformUtil.toFieldKey(23);
    public static final String KEY_CONDUCTOR = PlatformUtil.toFieldKey(24);
    public static final String KEY_DISC_NUMBER = PlatformUtil.toFieldKey(25);
    public static final String KEY_TOTAL_DISC_COUNT = PlatformUtil.toFieldKey(26);
    public static final String KEY_GENRE = PlatformUtil.toFieldKey(27);
    public static final String KEY_COMPILATION = PlatformUtil.toFieldKey(28);
    public static final String KEY_ARTWORK_DATA_TYPE = PlatformUtil.toFieldKey(29);
    public static final String KEY_STATION = PlatformUtil.toFieldKey(30);
    public static final String KEY_MEDIA_TYPE = PlatformUtil.toFieldKey(31);
    public static final String KEY_IS_BROWSABLE = PlatformUtil.toFieldKey(32);
    public static final String KEY_EXTRAS = PlatformUtil.toFieldKey(1000);

    /** Collects the fields; unset ones stay null. */
    public static final class Builder {
        /**
         * Values are assigned to these fields directly; the Builder has no setter methods.
         */
        @Nullable public CharSequence title;
        @Nullable public CharSequence artist;
        @Nullable public CharSequence albumTitle;
        @Nullable public CharSequence albumArtist;
        @Nullable public CharSequence displayTitle;
        @Nullable public CharSequence subtitle;
        @Nullable public CharSequence description;
        @Nullable public RatingInfo userRating;
        @Nullable public RatingInfo overallRating;
        /**
         * The array is held by reference, so changing its contents after building changes what the
         * MediaDetails holds.
         */
        @Nullable public byte[] artworkData;
        /**
         * Numeric and boolean fields use boxed types so that null can mean not set, which zero or
         * false could not express.
         */
        @Nullable public Integer artworkDataType;
        @Nullable public Uri artworkUri;
        @Nullable public Integer trackNumber;
        @Nullable public Integer totalTrackCount;
        @Nullable public Integer folderType;
        @Nullable public Boolean isBrowsable;
        @Nullable public Boolean isPlayable;
        @Nullable public Integer recordingYear;
        @Nullable public Integer recordingMonth;
        @Nullable public Integer recordingDay;
        @Nullable public Integer releaseYear;
        @Nullable public Integer releaseMonth;
        @Nullable public Integer releaseDay;
        @Nullable public CharSequence writer;
        @Nullable public CharSequence composer;
        @Nullable public CharSequence conductor;
        @Nullable public Integer discNumber;
        @Nullable public Integer totalDiscCount;
        @Nullable public CharSequence genre;
        @Nullable public CharSequence compilation;
        @Nullable public CharSequence station;
        @Nullable public Integer mediaType;
        @Nullable public Bundle extras;
    }

    /**
     * The Builder given to the constructor, not a copy; getTitle reads from it, so edits made to
     * that Builder later remain visible.
     */
    public final Builder fields;

    /**
     * builder is not checked, so a null one makes getTitle throw a NullPointerException.
     */
    public MediaDetails(Builder builder) {
        this.fields = builder;
    }

    @Nullable
    public CharSequence getTitle() {
        return fields.title;
    }
}
