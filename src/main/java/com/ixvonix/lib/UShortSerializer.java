/*
 * Serializes an unsigned-short wrapper as an inline value named "kotlin.UShort", carrying its raw
 * short.
 */
package com.ixvonix.lib;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import org.jetbrains.annotations.NotNull;

public final class UShortSerializer implements KSerializer {
    @NotNull
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    @NotNull
    public static final UShortDescriptor descriptor = SerialDescriptors.createInlineDescriptor("kotlin.UShort", PrimitiveKinds.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Checks.checkNotNullParameter(decoder, "decoder");
        // Decodes a plain short through the inline decoder and wraps it unchanged in a new
        // UShortValue.
        return new UShortValue(decoder.decodeInline(descriptor).decodeShort());
    }

    @Override
    @NotNull
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast requires obj to be a UShortValue. It runs before the encoder null check.
        short value = ((UShortValue) obj).value;
        Checks.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(descriptor).encodeShort(value);
    }
}
