package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** Receives the metadata of media samples written to a track. */
public interface SampleSink {

    /** Encryption data of a sample. */
    final class CryptoInfo {
        public final int mode;
        public final byte[] key;

        public CryptoInfo(int mode, byte[] key) {
            this.mode = mode;
            this.key = key;
        }
    }

    void writeSampleMetadata(long timeUs, int flags, int size, int offset, @Nullable CryptoInfo cryptoInfo);
}
