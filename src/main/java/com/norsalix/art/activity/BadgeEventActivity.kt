package com.norsalix.art.activity

import android.os.Bundle
import com.norsalix.art.model.EventType

/**
 * The badge event screen, opened from the event tab and the developer screen, both without an
 * event: it lists the running badge events and shows the pictures of the one tapped (EventScreen).
 */
class BadgeEventActivity : BaseAdActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventScreen.show(this, EventType.BADGE)
    }
}
