package com.ixvonix.lib

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day strings as the daily pages and records keep them. */
object DateUtils {
    private const val DAY = "yyyy-MM-dd"

    /** Ad spaces load their units one after another unless a caller asks for concurrency. */
    @JvmField
    val sequentialLoading = false

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun today(): String = SimpleDateFormat(DAY, Locale.US).format(Date())

    @JvmStatic
    fun getToday(): String = today()

    /** A "yyyy-MM-dd" day; null when the text is not one. */
    @JvmStatic
    fun parseDate(date: String?): Date? = runCatching { SimpleDateFormat(DAY, Locale.US).parse(date ?: "") }.getOrNull()

    @JvmStatic
    fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(time))

    /**
     * Formats a time (0 means now) in one of the app's styles: 1 "yyyy-MM-dd HH:mm:ss",
     * 2 "yyyy-MM-dd", 3 "yyyyMMdd".
     */
    @JvmStatic
    fun formatDate(time: Long, style: Int): String {
        val pattern = when (style) {
            1 -> "yyyy-MM-dd HH:mm:ss"
            3 -> "yyyyMMdd"
            else -> DAY
        }
        return formatTime(if (time == 0L) System.currentTimeMillis() else time, pattern)
    }

    /** Module pictures carry a date that is not a plain day, such as "2024-05-01_spring". */
    @JvmStatic
    fun isModulePicDate(date: String): Boolean = date.isNotEmpty() && !Regex("\\d{4}-\\d{2}-\\d{2}").matches(date)
}
