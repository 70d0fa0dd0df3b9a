/*
 * Posts one notification on each run of a daily periodic WorkManager job, unless the user has
 * turned notifications off. schedule enqueues the job under a unique name with KEEP, so repeated
 * calls leave an existing schedule alone, and the first run waits a day. doWork asks pickPushType
 * for a label and puts it after "daily" in the tap intent's extra. It posts under a fixed id on a
 * channel it creates on Android O and later.
 */
package com.norsalix.art.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.ixvonix.lib.AppStateSaver
import com.ixvonix.lib.LocalExecuteStates
import com.norsalix.art.activity.SplashActivity
import com.norsalix.art.model.ExecuteStatus
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.util.concurrent.TimeUnit

/**
 * Daily re-engagement notification. It picks one push type: an unfinished picture first, then 5
 * or 3 days of inactivity, else the all-users push. Tapping it opens SplashActivity with
 * EXTRA_LOCAL_PUSH_INFO = "<type> <pushType>".
 */
class LocalPushWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        // Returning success rather than failure keeps the periodic schedule going without retries
        // while notifications are off.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return Result.success()
        val pushType = pickPushType(context)
        val intent = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(EXTRA_LOCAL_PUSH_INFO, "$TYPE $pushType")
        // The request code comes from the push type, so each type has its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes that intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, pushType.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.push_default_title))
            .setContentText(context.getString(R.string.push_default_subtitle))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // The fixed id makes each day's notification replace the previous one if it is still
        // shown.
        manager.notify(NOTIFICATION_ID, notification)
        return Result.success()
    }

    private fun pickPushType(context: Context): String {
        // A picture still in progress wins over any idle count.
        if (LocalExecuteStates.getAll().any { it.status == ExecuteStatus.Processing.name }) return "PushTypeInProgress"
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // The later of the two stored timestamps counts as the last activity, and a missing key
        // reads as 0.
        val lastActive = maxOf(
            prefs.getLong(AppStateSaver.KEY_LAST_ACTIVE, 0L),
            prefs.getLong("prefAppLastLaunchTimestamp", 0L),
        )
        // toDays truncates, so 4.9 idle days gives 4 and PushTypeInactive3Days. With no timestamp
        // at all the count is 0 and the all-users push is chosen.
        val idleDays = if (lastActive == 0L) 0L else TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastActive)
        return when {
            idleDays >= 5 -> "PushTypeInactive5Days"
            idleDays >= 3 -> "PushTypeInactive3Days"
            else -> "PushTypeAllUser"
        }
    }

    companion object {
        const val EXTRA_LOCAL_PUSH_INFO = "EXTRA_LOCAL_PUSH_INFO"
        private const val TYPE = "daily"
        private const val CHANNEL_ID = "local_push"
        private const val NOTIFICATION_ID = 1001
        private const val WORK_NAME = "local_push"

        /** Set once scheduling was requested in this process. */
        @JvmField
        var isScheduled = false

        @JvmStatic
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<LocalPushWorker>(1, TimeUnit.DAYS)
                .setInitialDelay(1, TimeUnit.DAYS)
                .build()
            // The build merges no library manifests, so WorkManager's startup provider may be
            // absent; initialise it here in that case.
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            }
            // By this point WorkManager is initialised, either by its startup provider or by the
            // branch above.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
