package com.ixvonix.lib;

/** Supplies the extractors a media source tries, in order. */
public interface ExtractorFactory {
    Extractor[] createExtractors();
}
