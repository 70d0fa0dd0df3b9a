package com.ixvonix.lib

/**
 * The twelve constellations of the gacha event, in the order of their cards on the board.
 */
enum class ConstellationType {
    ARIES, TAURUS, GEMINI, CANCER, LEO, VIRGO, LIBRA, SCORPIO, SAGITTARIUS, CAPRICORN, AQUARIUS, PISCES
}
