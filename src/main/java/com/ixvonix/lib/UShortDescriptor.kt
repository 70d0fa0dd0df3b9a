package com.ixvonix.lib

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor of an inline (value class) type backed by one primitive, such as kotlin.UShort.
 */
@OptIn(SealedSerializationApi::class)
class UShortDescriptor(name: String, kinds: PrimitiveKinds) :
    SerialDescriptor by PrimitiveSerialDescriptor(name, kinds.kind) {
    override val isInline: Boolean get() = true
}
