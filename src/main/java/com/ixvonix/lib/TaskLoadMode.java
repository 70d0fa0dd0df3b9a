package com.ixvonix.lib;

/**
 * Why a task list is loaded. FINISHED: right after a picture was finished, when the list must be
 * fetched fresh.
 */
public enum TaskLoadMode {
    FINISHED
}
