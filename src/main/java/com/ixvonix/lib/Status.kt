package com.ixvonix.lib

/** The load state a [Resource] carries. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
}
