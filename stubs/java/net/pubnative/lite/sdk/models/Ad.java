// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; an ad model; none arrive offline.
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    private String sessionId;
    private String campaignId;
    private String configId;

    public String getSessionId() {
        return sessionId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getConfigId() {
        return configId;
    }

    /** Click on the content-info icon: the stand-in's icon only closes. */
    public static void e(final PNAPIContentInfoView view, final ContentInfoIconAction action, final View clicked) {
        view.closeLayout();
    }
}
