package com.ixvonix.lib

import kotlinx.serialization.descriptors.PrimitiveKind

/** The primitive that unsigned shorts are stored as. */
object PrimitiveKinds {
    @JvmField
    val kind: PrimitiveKind = PrimitiveKind.SHORT
}
