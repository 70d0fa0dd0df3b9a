/*
 * Handles a Resource result for one badge event key. On status ordinal 0 it flags that event for
 * debugging and opens BadgeEventActivity from the stored activity. On ordinal 1 it shows the
 * resource message as a long-form toast, and any other ordinal does nothing. Every call returns
 * EventTrackerHolder.INSTANCE.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;

import com.norsalix.art.activity.BadgeEventActivity;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.model.BadgeEventInfo;
import com.norsalix.art.model.EventItem;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeveloperBadgeEventHandler extends Lambda implements Function1 {
    public final String eventKey;
    public final DeveloperActivity activity;

    @Override
    public final Object invoke(Object args) {
        Resource resource = (Resource) args;
        // The switch uses ordinal positions, so reordering the status enum's constants would
        // change which branch runs.
        switch (resource.status.ordinal()) {
            case 0:
                BadgeEventInfo badgeEventInfo = BadgeEventInfo.Companion.getEvent(eventKey);
                if (badgeEventInfo != null) {
                    // An unknown key gives null, and the activity still opens without the
                    // debugging flag.
                    badgeEventInfo.setDebugging(true);
                }
                new EventItem(eventKey, 0, null, null, null, null, null, 126, null);
                Intent intent = new Intent(activity, BadgeEventActivity.class);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this.activity, intent);
                break;
            case 1:
                String message = resource.message;
                // A null message is shown as an empty toast rather than throwing.
                ToastCompat.Companion.makeText(activity, message == null ? "" : message, 1, 0).show();
                break;
        }
        return EventTrackerHolder.INSTANCE;
    }

    public DeveloperBadgeEventHandler(DeveloperActivity activity, String eventKey) {
        // Arity 1 matches the single Resource argument that invoke takes.
        super(1);
        this.eventKey = eventKey;
        this.activity = activity;
    }

    /**
     * Logs the call, does nothing for a null intent, and passes any other intent to detectAdClick
     * before startActivity.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
        } else {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            context.startActivity(intent);
        }
    }
}
