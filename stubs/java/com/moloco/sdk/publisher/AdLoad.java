// Stand-in for Moloco (com.moloco.sdk:moloco-sdk): only the members this app calls; loading an ad from a bid response.
package com.moloco.sdk.publisher;

public interface AdLoad {
    boolean isLoaded();

    void load(String bidResponseJson, Listener listener);

    interface Listener {
        void onAdLoadSuccess(MolocoAd ad);

        void onAdLoadFailed(MolocoAdError error);
    }
}
