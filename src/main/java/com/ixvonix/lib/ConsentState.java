package com.ixvonix.lib;

/**
 * The user's answer to the ad consent request.
 */
public enum ConsentState {
    UNKNOWN,
    GRANTED,
    DENIED
}
