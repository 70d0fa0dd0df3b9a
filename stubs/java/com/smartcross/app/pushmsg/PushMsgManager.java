// Stand-in for SmartCross push (com.smartcross.app): only the members this app calls; shows the push messages the app registers.
package com.smartcross.app.pushmsg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvonix.lib.PushHooks;
import com.smartcross.app.SmartCross;
import com.smartcross.app.SmartCrossConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushMsgManager {
    private static final String CHANNEL_ID = "smartcross_push";
    private static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<>());

    private PushMsgManager() {
    }

    /**
     * "action_reg_msg" registers the JSON under "msg" as a push. The SDK shows a message when its
     * trigger fires; the stand-in has no triggers and shows it at once.
     */
    public static void onAction(final String action, final Bundle extras) {
        if ("action_reg_msg".equals(action) && extras != null && extras.getString("msg") != null) {
            REGISTERED.add(extras.getString("msg"));
            show(extras.getString("msg"));
        }
    }

    /** Posts the message's notification; its tap opens the configured target activity with the message's target. */
    private static void show(final String msg) {
        final Context context = SmartCross.getContext();
        final SmartCrossConfig config = SmartCross.getConfigInstance();
        if (context == null || config.targetActivity == null) {
            return;
        }
        try {
            final JSONObject data = new JSONObject(msg).getJSONObject("data");
            final JSONObject notification = data.getJSONObject("content").getJSONObject("notification");
            final String pushId = String.valueOf(data.getLong("pubId"));
            final Intent open = new Intent(context, config.targetActivity).putExtra(SmartCross.EXTRA_PUSH_ID, pushId);
            final JSONObject target = notification.optJSONObject("targetInfo");
            if (target != null) {
                open.putExtra("targetType", target.optInt("targetType")).putExtra("targetValue", target.optString("targetValue"));
            }
            final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(pushId.hashCode(), new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(config.notificationIconRes)
                    .setContentTitle(notification.optString("title", config.defaultTitle))
                    .setContentText(notification.optString("subTitle", config.defaultSubtitle))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, pushId.hashCode(), open,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build());
            PushHooks.instance.notifyShown(pushId);
        } catch (JSONException e) {
            Log.w("PushMsgManager", "push message not shown", e);
        }
    }
}
