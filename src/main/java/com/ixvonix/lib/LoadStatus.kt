package com.ixvonix.lib

/** Stage of a load: still running, failed, or done with data. */
enum class LoadStatus { LOADING, ERROR, SUCCESS }
