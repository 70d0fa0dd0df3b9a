package com.ixvonix.lib;

/**
 * The reward of the current check-in day, which decides how its cell is animated: HINT turns the
 * hint icon, GIFT pulses the gift with its star, REMOVE_AD pulses the icon.
 */
public enum CurrentDayBackground {
    HINT,
    GIFT,
    REMOVE_AD
}
