/*
 * Empty CollectEvents.Listener, held by ThemeDetailActivity as its collectCallback.
 */
package com.norsalix.art.activity;

import com.norsalix.art.activity.fragment.CollectEvents;

public final class TaskCollectListener implements CollectEvents.Listener {
}
