package com.ixvonix.lib

/** Test mode keeps extra records (e.g. which tasks showed an enter ad); off in real use. */
object CommonConfig {
    @JvmField var isInTestMode = false
}
