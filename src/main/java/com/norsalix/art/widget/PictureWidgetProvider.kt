package com.norsalix.art.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.bluelinelabs.logansquare.LoganSquare
import com.bumptech.glide.Glide
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.TaskRepository
import com.norsalix.art.activity.SplashActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The home-screen widget that AddWidgetActivity pins: it shows the newest picture and opens it
 * through the splash with "widget_id" and "task_id". Each widget's picture is kept under
 * "prefWidgetTaskData", where the splash looks the widget up.
 */
class PictureWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        val pending = goAsync()
        // The list and the picture come from the server, which is never asked on the main thread.
        Thread {
            try {
                val brief = TaskRepository.fetchTaskListNow("latest").firstOrNull() ?: return@Thread
                val picture = Glide.with(context.applicationContext).asBitmap().load(brief.getPreview(true, false)).submit().get()
                val widgets = stored(context).filter { it.widgetId !in appWidgetIds }.toMutableList()
                for (id in appWidgetIds) {
                    widgets.add(WidgetDataInfo().apply { widgetId = id; taskId = brief.id })
                    val open = Intent(context, SplashActivity::class.java).putExtra("widget_id", id).putExtra("task_id", brief.id)
                    val views = RemoteViews(context.packageName, R.layout.widget_picture)
                    views.setImageViewBitmap(R.id.iv_widget_picture, picture)
                    views.setOnClickPendingIntent(
                        R.id.iv_widget_picture,
                        PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
                    )
                    manager.updateAppWidget(id, views)
                }
                PreferenceHelper.putString(context, "prefWidgetTaskData", LoganSquare.serialize(widgets, WidgetDataInfo::class.java))
            } catch (e: Exception) {
                Log.w("PictureWidgetProvider", "widget not updated", e)
            } finally {
                pending?.finish()
            }
        }.start()
    }

    private fun stored(context: Context): List<WidgetDataInfo> = runCatching {
        LoganSquare.parseList(PreferenceHelper.getString(context, "prefWidgetTaskData"), WidgetDataInfo::class.java)
    }.getOrNull() ?: emptyList()
}
