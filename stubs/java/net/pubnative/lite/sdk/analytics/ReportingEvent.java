// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; an analytics event with its ad fields.
package net.pubnative.lite.sdk.analytics;

public class ReportingEvent {
    private String impId;
    private String campaignId;
    private String configId;

    public void setImpId(final String impId) {
        this.impId = impId;
    }

    public void setCampaignId(final String campaignId) {
        this.campaignId = campaignId;
    }

    public void setConfigId(final String configId) {
        this.configId = configId;
    }
}
