package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.EventDataManager
import com.ixvonix.lib.PaintingTaskRepository
import com.ixvonix.lib.TaskCardAdapter
import com.ixvonix.lib.isContextAlive
import com.norsalix.art.activity.fragment.CardEventAdapter
import com.norsalix.art.model.BadgeEventInfo
import com.norsalix.art.model.CardEventInfo
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.PuzzleEventInfo
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.util.Locale

/**
 * The screen of one card, puzzle or badge event (CardEventActivity, PuzzleEventActivity,
 * BadgeEventActivity and the recommendation's detail screens): its name, dates and banner above
 * its pictures, the server's list under the event's id. A picture opens in the painting screen
 * with the event's source ("card_event", "puzzle_event", "badge_event"), under which the painting
 * screen finds the event among the known ones. Opened without an event (the tab's "more" links,
 * the badge entry), it lists the running events of its type and shows the one tapped.
 */
object EventScreen {
    const val EXTRA_EVENT = "extra_event"
    const val EXTRA_FROM = "extra_from"
    /** The id alone, as the recommendation's detail screens carry it. */
    const val EXTRA_EVENT_ID = "extra_event_id"

    @JvmStatic
    fun createIntent(context: Context, screen: Class<*>, event: EventItem?, from: String): Intent =
        Intent(context, screen).putExtra(EXTRA_EVENT, event).putExtra(EXTRA_FROM, from)

    @JvmStatic
    fun show(activity: FragmentActivity, type: EventType) {
        activity.setContentView(R.layout.activity_event_screen)
        activity.findViewById<View>(R.id.iv_back).setOnClickListener { activity.finish() }
        val given = activity.intent.getSerializableExtra(EXTRA_EVENT) as EventItem?
        if (given != null) {
            bind(activity, given, type)
            return
        }
        val id = activity.intent.getStringExtra(EXTRA_EVENT_ID)
        val events = object : CardEventAdapter(activity) {
            override fun accepts(item: EventItem): Boolean = item.type == type.type
        }
        events.onItemClickListener = object : CardEventAdapter.OnItemClickListener {
            override fun onItemClick(item: EventItem) = bind(activity, item, type)
        }
        activity.findViewById<RecyclerView>(R.id.rv_event_list).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = events
        }
        EventDataManager.getEvents().observe(activity) { res ->
            val list = res.data?.eventItemList ?: return@observe
            val byId = list.firstOrNull { it.id == id }
            if (byId != null) bind(activity, byId, type) else events.submitList(list)
        }
    }

    private fun bind(activity: FragmentActivity, event: EventItem, type: EventType) {
        activity.findViewById<View>(R.id.rv_event_list).visibility = View.GONE
        activity.findViewById<AppCompatTextView>(R.id.tv_title).text = event.name ?: ""
        activity.findViewById<AppCompatTextView>(R.id.tv_duration).text =
            activity.getString(R.string.string_dash_string, event.startDate, event.endDate)
        if (activity.isContextAlive()) {
            Glide.with(activity).load(event.banner).into(activity.findViewById<AppCompatImageView>(R.id.iv_preview))
        }
        val source = type.name.lowercase(Locale.ROOT) + "_event"
        val pictures = TaskCardAdapter()
        pictures.itemClickListener = TaskCardAdapter.OnItemClickListener { brief ->
            activity.startActivity(PaintingTaskActivity.Launcher.createIntent(activity, brief, source))
        }
        activity.findViewById<RecyclerView>(R.id.rv_task_list).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = pictures
        }
        PaintingTaskRepository.loadTaskList(event.id, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                register(event.id, type, tasks)
                pictures.setItems(tasks)
            }

            override fun onFailed(message: String?) {}
        })
    }

    /** Makes the event known with its pictures, so painting one of them counts for it. */
    private fun register(id: String, type: EventType, tasks: List<PaintingTaskBrief>) {
        when (type) {
            EventType.CARD -> CardEventInfo.cardInfoMap[id] = CardEventInfo(id).apply {
                resList = tasks.map { CardEventInfo.EventRes(it.id) }
            }
            EventType.PUZZLE -> PuzzleEventInfo.puzzleInfoMap[id] = PuzzleEventInfo(id).apply {
                isFromServer = true
                resList = tasks.map { PuzzleEventInfo.EventRes(it.id) }
            }
            EventType.BADGE -> BadgeEventInfo.badgeInfoMap[id] = BadgeEventInfo(id, tasks)
        }
    }
}
