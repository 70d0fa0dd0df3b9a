package com.norsalix.art.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixvonix.lib.AdActivity;
import com.ixvonix.lib.MaxAdManager;
import com.norsalix.art.ad.SplashAdManager;

/**
 * Shows the ready full-screen ad (a MAX "continue" interstitial first, else the splash ad), then
 * goes on to the home with the launch extras, or just closes when "key_end_and_finish" is set.
 */
public final class ShowFullScreenAdActivity extends AdActivity {
    private boolean done;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runnable onDone = this::proceed;
        boolean shown = MaxAdManager.showAd(this, "continue", onDone)
                || SplashAdManager.show(this, BaseAdActivity.SplashAdUtils.getAdLocations(), onDone);
        if (!shown) {
            proceed();
        }
    }

    private void proceed() {
        if (done) {
            return;
        }
        done = true;
        if (!getIntent().getBooleanExtra("key_end_and_finish", false)) {
            Intent home = new Intent(this, PaintingTaskListActivity.class).putExtras(getIntent());
            if (getIntent().getData() != null) {
                home.setData(getIntent().getData());
            }
            startActivity(home);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The ad decides when this screen ends.
    }
}
