/*
 * Fills the recommended-event card of EventFragment from the view model's recommended event, but
 * only if the fragment's view lifecycle owner and eventViewModel both exist when it is called;
 * otherwise nothing is observed. For each emitted result that carries data, it picks a tag image
 * and a "card" or "puzzle" source label from the event type. It then sets the title, loads the
 * banner, records the event by type and wires a click that opens the matching detail screen. Last,
 * it logs an analytics event with that label.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.ixvonix.lib.ActivityUtils
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.EventRecordManager
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.model.EventType

suspend fun EventFragment.recommendEventCoroutine(activity: FragmentActivity) {
    // Reading the current value skips everything when no view exists yet. Tying the observer to
    // the view lifecycle removes it once the view is destroyed.
    viewLifecycleOwnerLiveData
        .value
        ?.let { lifecycleOwner ->
            eventViewModel?.let { viewModel ->
                viewModel.getRecommendEvent()?.observe(lifecycleOwner) { resultState ->
                    resultState.data?.let { eventItem ->
                        val from = if (eventItem.type == EventType.CARD.type) {
                            recommendTag?.setImageResource(R.drawable.bg_event_card)
                            "card"
                        } else {
                            recommendTag?.setImageResource(R.drawable.bg_event_puzzle)
                            "puzzle"
                        }

                        recommendTitle?.text = eventItem.name
                        // Glide rejects loads for a destroyed activity, so the banner load is
                        // skipped then, while the title above is still set.
                        if (ActivityUtils.isActivityAlive(activity)) {
                            Glide.with(activity)
                                .load(eventItem.banner)
                                .into(recommendPreview)
                        }

                        // A type matching none of the three branches is not recorded.
                        when (eventItem.type) {
                            EventType.CARD.type -> {
                                if (eventViewModel != null) {
                                    EventRecordManager.recordCardEvent(eventItem.id)
                                }
                            }

                            EventType.PUZZLE.type -> {
                                if (eventViewModel != null) {
                                    EventRecordManager.recordPuzzleEvent(eventItem.id)
                                }
                            }

                            EventType.BADGE.type -> {
                                if (eventViewModel != null) {
                                    EventRecordManager.recordBadgeEvent(eventItem.id)
                                }
                            }
                        }

                        // Badge and unknown types get a listener that does nothing, since only
                        // card and puzzle open a detail screen.
                        recommendEventContainer.setOnClickListener {
                            if (eventItem.type == EventType.CARD.type) {
                                EventCardDetailActivity.Companion.start(
                                    requireContext(),
                                    eventItem.id,
                                    from,
                                    false
                                )
                            } else if (eventItem.type == EventType.PUZZLE.type) {
                                EventPuzzleDetailActivity.Companion.start(
                                    requireContext(),
                                    eventItem.id,
                                    from,
                                    false
                                )
                            }
                        }

                        // This runs on every emission, so a badge event is logged with type
                        // "puzzle".
                        Analytics.logEventWithBundle(
                            Bundle().apply {
                                putString("eventKey", eventItem.id)
                                putString("from", "recommend")
                                putString("type", from)
                            },
                            "EventPage_Event_onCreate"
                        )
                    }
                }
            }
        }
}
