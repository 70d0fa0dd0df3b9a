package com.norsalix.art.activity;

/**
 * Where the finished screen's header preview comes from: the picture just finished, or a
 * recommended picture the user tapped.
 */
public enum PreviewSource {
    FINISHED,
    RECOMMEND
}
