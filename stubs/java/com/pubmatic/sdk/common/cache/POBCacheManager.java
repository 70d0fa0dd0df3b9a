// Stand-in for PubMatic OpenWrap (com.pubmatic.sdk:openwrap): only the members this app calls; the profile cache and its callback.
package com.pubmatic.sdk.common.cache;

public class POBCacheManager {
    public interface ProfileResultListener {
        void onProfileResult(boolean success);
    }
}
