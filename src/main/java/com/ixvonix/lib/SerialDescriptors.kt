package com.ixvonix.lib

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object SerialDescriptors {
    /** Shows the ad unit id on each ad, for testers. */
    @JvmStatic
    var debugAdIdEnabled = false

    /** Parent job for app-wide work; one failing child does not cancel the others. */
    @JvmStatic
    fun createJob(): Job = SupervisorJob()

    /** Descriptor of an inline (value class) type such as kotlin.UShort. */
    @JvmStatic
    fun createInlineDescriptor(name: String, kind: PrimitiveKinds): UShortDescriptor = UShortDescriptor(name, kind)
}
