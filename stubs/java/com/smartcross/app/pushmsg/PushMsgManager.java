// Stand-in for SmartCross push (com.smartcross.app): only the members this app calls; keeps the push messages the app registers.
package com.smartcross.app.pushmsg;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushMsgManager {
    private static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<>());

    private PushMsgManager() {
    }

    /** "action_reg_msg" registers the JSON under "msg" as a push the SDK would schedule. */
    public static void onAction(final String action, final Bundle extras) {
        if ("action_reg_msg".equals(action) && extras != null && extras.getString("msg") != null) {
            REGISTERED.add(extras.getString("msg"));
        }
    }
}
