/*
 * Immutable value of five audio-attribute ints that builds the platform AudioAttributes on demand.
 * DEFAULT comes from Builder's field defaults. The nested V21 holder turns the ints into a
 * framework object, and the Api29 and Api32 holders carry the calls that exist only on newer
 * releases. Equality and hashing use only the five ints, never the cached framework object.
 */
package com.ixvonix.lib;

import android.media.AudioAttributes;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class AudioAttributesWrapper implements BundleConvertible {

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;
    /**
     * Filled on the first getAudioAttributesV21 call and left out of equals and hashCode, so two
     * equal wrappers may hold different cached objects.
     */
    @Nullable
    public AudioAttributesV21 cachedAttributes;

    /**
     * Built from Builder's defaults: content type 0, flags 0, usage 1, capture policy 1,
     * spatialization 0.
     */
    public static final AudioAttributesWrapper DEFAULT;

    static {
        Builder builder = new Builder();
        DEFAULT = new AudioAttributesWrapper(builder.contentType, builder.flags, builder.usage, builder.allowedCapturePolicy, builder.spatializationBehavior);
        PlatformUtil.toFieldKey(0);
        PlatformUtil.toFieldKey(1);
        PlatformUtil.toFieldKey(2);
        PlatformUtil.toFieldKey(3);
        PlatformUtil.toFieldKey(4);
    }


    @RequiresApi
    public final AudioAttributesV21 getAudioAttributesV21() {
        // Built once and reused, so later calls return the same instance instead of rebuilding it.
        if (this.cachedAttributes == null) {
            this.cachedAttributes = new AudioAttributesV21(this);
        }
        return this.cachedAttributes;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            // Compares exact classes rather than using instanceof; because the class is final, the
            // two tests agree.
            if (AudioAttributesWrapper.class == cls) {
                AudioAttributesWrapper other = (AudioAttributesWrapper) obj;
                if (this.contentType != other.contentType || this.flags != other.flags || this.usage != other.usage || this.allowedCapturePolicy != other.allowedCapturePolicy || this.spatializationBehavior != other.spatializationBehavior) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields with multiplier 31 from seed 527. For DEFAULT: 527 plus 0 is 527;
        // times 31 plus flags 0 is 16337; times 31 plus usage 1 is 506448; times 31 plus policy 1
        // is 15699889; times 31 plus 0 is 486696559.
        int result = 31 * ((31 * ((31 * ((31 * (527 + this.contentType)) + this.flags)) + this.usage)) + this.allowedCapturePolicy) + this.spatializationBehavior;
        return result;
    }

    public AudioAttributesWrapper(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }


    @RequiresApi
    public static final class AudioAttributesV21 {
        public final AudioAttributes audioAttributes;

        public  AudioAttributesV21(AudioAttributesWrapper attributes) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder()
                    .setContentType(attributes.contentType)
                    .setFlags(attributes.flags)
                    .setUsage(attributes.usage);
            int sdkInt = PlatformUtil.SDK_INT;
            // Below API 29 the capture policy is dropped, and below 32 the spatialization
            // behavior. On older devices, wrappers that differ only in those values give identical
            // framework attributes.
            if (sdkInt >= 29) {
                Api29.setAllowedCapturePolicy(builder, attributes.allowedCapturePolicy);
            }
            if (sdkInt >= 32) {
                Api32.setSpatializationBehavior(builder, attributes.spatializationBehavior);
            }
            this.audioAttributes = builder.build();
        }
    }

    @RequiresApi
    public static final class Api29 {
        @DoNotInline
        public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
            AudioCaptureCompat.setAllowedCapturePolicy(builder, allowedCapturePolicy);
        }
    }

    @RequiresApi
    public static final class Api32 {
        @DoNotInline
        public static void setSpatializationBehavior(AudioAttributes.Builder builder, int spatializationBehavior) {
            builder.setSpatializationBehavior(spatializationBehavior);
        }
    }

    public static final class Builder {
        public int contentType = 0;
        public int flags = 0;
        public int usage = 1;
        public int allowedCapturePolicy = 1;
        public int spatializationBehavior = 0;
    }

}
