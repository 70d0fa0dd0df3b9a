package com.ixvonix.lib

/**
 * Number of finished pictures counted for one month header of the daily page.
 */
class CompletedCount(var count: Int = 0)
