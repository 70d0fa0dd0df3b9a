package com.norsalix.art.banner;

import java.io.Serializable;

/**
 * Content of a banner: a theme to open, or an app to install for a reward. The install offer
 * uses packageName (checked on the device), appId (remembered once rewarded) and rewardCount.
 */
public class BannerInfoTheme implements Serializable {
    public String id;
    public String title;
    public String description;
    public String bannerImage;
    public String packageName;
    public String appId;
    public int rewardCount;
}
