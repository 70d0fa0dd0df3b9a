package com.ixvonix.lib

/** The preference files of DataStoreManager. */
enum class DataStoreType(val fileName: String) {
    APP_SETTINGS("app_settings"),
}
