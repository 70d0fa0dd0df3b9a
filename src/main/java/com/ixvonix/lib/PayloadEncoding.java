package com.ixvonix.lib;

/** How a stored event payload is encoded. */
public enum PayloadEncoding {
    JSON,
    PROTOBUF
}
