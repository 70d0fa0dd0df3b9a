package com.ixvonix.lib;

import java.io.Serializable;

/**
 * A collected badge: its key, the hints it rewards and where its image can be downloaded.
 */
public final class BadgeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String key;
    public int reward;
    public String downloadUrl;

    public BadgeInfo() {
    }

    public BadgeInfo(final String key, final int reward, final String downloadUrl) {
        this.key = key;
        this.reward = reward;
        this.downloadUrl = downloadUrl;
    }

    public String getKey() {
        return key;
    }

    public int getReward() {
        return reward;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
