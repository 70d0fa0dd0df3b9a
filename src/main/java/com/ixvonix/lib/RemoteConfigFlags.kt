package com.ixvonix.lib

/**
 * Unlock and store switches, read from AppConfig when this class loads. Diamonds can be bought
 * in-app whenever in-app billing is not disabled.
 */
object RemoteConfigFlags {
    @JvmField val enableAdTicket: Boolean = AppConfig.enableAdTicket == true
    @JvmField val disableIAB: Boolean = AppConfig.disableIAB == true
    @JvmField val enableNewEventTab: Boolean = AppConfig.enableNewEventTab == true
    @JvmField val iabDiamond: Boolean = !disableIAB
}
