package com.ixvonix.lib;

/**
 * Why a download lookup or request failed.
 */
public enum DownloadError {
    UNKNOWN,
    REQUEST_DOES_NOT_EXIST,
    REQUEST_ALREADY_EXIST,
    CONNECTION_TIMED_OUT
}
