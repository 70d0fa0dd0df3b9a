/*
 * Gathers consecutive TrueHD samples and reports them to a SampleSink as one combined metadata
 * entry. detectSyncWord must find a sync frame before appendSample records anything. After that,
 * appendSample adds up sizes, keeps the first sample's time and flags and the latest offset, and
 * flushes once 16 samples are pending. flushPending writes any partial chunk and resets the count.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Groups TrueHD samples into chunks of up to 16 before writing their metadata.
 */
public final class TrueHdSampleBuffer {
    public boolean syncFound;
    public int sampleCount;
    public long startTimeUs;
    public int sampleFlags;
    public int chunkSize;
    public int lastOffset;
    public final byte[] peekBuffer = new byte[10];

    public final void appendSample(SampleSink output, long timeUs, int flags, int size, int offset, @Nullable SampleSink.CryptoInfo cryptoInfo) {
        // Rejects a sample whose end, offset plus size, lies before the previous sample's offset.
        if (this.lastOffset > size + offset) {
            throw new IllegalStateException("TrueHD chunk samples must be contiguous in the sample queue.");
        }
        if (this.syncFound) {
            int previousCount = this.sampleCount;
            this.sampleCount = previousCount + 1;
            if (previousCount == 0) {
                this.startTimeUs = timeUs;
                this.sampleFlags = flags;
                this.chunkSize = 0;
            }
            this.chunkSize += size;
            this.lastOffset = offset;
            // E.g. the 16th append writes one entry with the first sample's time and flags and the
            // summed size of all 16.
            if (this.sampleCount >= 16) {
                flushPending(output, cryptoInfo);
            }
        }
    }

    public final void detectSyncWord(PeekableInput input) throws IOException {
        // Once syncFound is set it is never cleared in this class, so later calls skip the peek.
        if (this.syncFound) {
            return;
        }
        input.peekFully(this.peekBuffer, 0, 10);
        input.resetPeekPosition();
        // Reads the sample count of a TrueHD/MLP sync frame, or 0 if the sync word is absent.
        int syncframeSamples = 0;
        if (this.peekBuffer[4] == -8 && this.peekBuffer[5] == 114 && this.peekBuffer[6] == 111) {
            byte formatByte = this.peekBuffer[7];
            if ((formatByte & 0xfe) == 186) {
                boolean isMlp = (formatByte & 0xff) == 187;
                syncframeSamples = 40 << (this.peekBuffer[isMlp ? 9 : 8] >> 4 & 7);
            }
        }
        if (syncframeSamples == 0) {
            return;
        }
        this.syncFound = true;
    }

    public final void flushPending(SampleSink output, @Nullable SampleSink.CryptoInfo cryptoInfo) {
        if (this.sampleCount > 0) {
            output.writeSampleMetadata(this.startTimeUs, this.sampleFlags, this.chunkSize, this.lastOffset, cryptoInfo);
            // Only the count is reset; the other fields are overwritten when the next sample
            // arrives at count 0.
            this.sampleCount = 0;
        }
    }
}
