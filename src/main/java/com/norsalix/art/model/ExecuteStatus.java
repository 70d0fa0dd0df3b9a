package com.norsalix.art.model;

/**
 * How far the user got with a picture on this device.
 */
public enum ExecuteStatus {
    None,
    Processing,
    Done
}
