package com.norsalix.art.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A theme: a titled set of pictures with a banner, an availability period and gifts.
 */
public final class Theme implements Serializable {
    public String id;
    public String title;
    public String description;
    /** Availability period as shown to the user, for example "10.01 - 10.31". */
    public String displayDuration;
    public String bannerImage;
    public List<ThemeReward> rewards = new ArrayList<>();

    public Theme(String id, String title, String description, String displayDuration, String bannerImage) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.displayDuration = displayDuration;
        this.bannerImage = bannerImage;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * Gifts this user can receive: ad tickets only for users who are not VIP and hold no ticket,
     * card event unlocks only while a collecting event runs, hints always.
     */
    public List<ThemeReward> getRewardList(boolean notVip, boolean noTicket, boolean collecting) {
        List<ThemeReward> list = new ArrayList<>();
        for (ThemeReward reward : rewards) {
            if (reward.rewardType == 1 && !(notVip && noTicket)) {
                continue;
            }
            if (reward.rewardType == 2 && !collecting) {
                continue;
            }
            list.add(reward);
        }
        return list;
    }
}
