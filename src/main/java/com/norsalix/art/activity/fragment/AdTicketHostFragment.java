package com.norsalix.art.activity.fragment;

import androidx.fragment.app.Fragment;

import com.ixvonix.lib.PopupQueueHolder;

/**
 * A screen that shows the ad ticket count, and so can host the ad ticket guide.
 */
public class AdTicketHostFragment extends Fragment {

    /** Puts the guide in the popup queue; it shows in this screen when its turn comes. */
    public void queueAdTicketGuide() {
        PopupQueueHolder.queue.add(new AdTicketGuideHelper(this));
    }
}
