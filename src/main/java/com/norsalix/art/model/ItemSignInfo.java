package com.norsalix.art.model;

/**
 * One day of the daily sign-in: its reward (hints, ad tickets) from the remote "checkin_reward"
 * config, plus the state and art the dialog fills in.
 */
public final class ItemSignInfo {
    private int dayIndex;
    private int hintCount;
    private int adCount;
    /** A SignStatusEnum value. */
    private int status;
    private int ivBgResId;
    private int iconResId;

    public int getDayIndex() {
        return dayIndex;
    }

    public int getHintCount() {
        return hintCount;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public int getIvBgResId() {
        return ivBgResId;
    }

    public void setIvBgResId(final int ivBgResId) {
        this.ivBgResId = ivBgResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(final int iconResId) {
        this.iconResId = iconResId;
    }
}
