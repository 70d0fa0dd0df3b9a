/*
 * Image view that, on a tap, opens the card event screen for the first card-type event in the
 * loaded events list, tagged as coming from the library.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.CardEventActivity
import com.norsalix.art.model.EventType

/**
 * Entry of the running card event, shown in the library while one runs.
 */
class CardNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        setOnClickListener {
            // Nothing opens when the context is not a FragmentActivity or when no card event is
            // loaded.
            val activity = context as? FragmentActivity ?: return@setOnClickListener
            val event = TaskRepository.eventDataSource.eventList.value?.data?.eventItemList
                ?.firstOrNull { it.type == EventType.CARD.type } ?: return@setOnClickListener
            activity.startActivity(CardEventActivity.Launcher.createIntent(activity, event, "library"))
        }
    }
}
