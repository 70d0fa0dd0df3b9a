/*
 * Opens the achievement screen when an entry in the badge list is tapped, then logs a tap event.
 * MyWorksFragment creates one instance with its host activity and itself, and hands it to the
 * badge adapter. onAchievementClick builds the Intent on the activity as context and starts it
 * through the fragment's startActivity via startActivityTracked.
 */
package com.norsalix.art.activity.fragment;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.AchievementAdapter;
import com.ixvonix.lib.Analytics;
import com.ixvonix.lib.Checks;
import com.norsalix.art.activity.AchievementActivity;
import com.norsalix.art.model.Achievement;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("all")
public final class AchievementClickListener implements AchievementAdapter.OnAchievementClickListener {

    /**
     * The fragment whose startActivity launches the screen; the activity field only supplies the
     * Intent's context.
     */
    public final MyWorksFragment fragment;
    public final FragmentActivity parentActivity;

    @Override
    public final void onAchievementClick(@NotNull Achievement achievement) {
        MyWorksFragment fragment = this.fragment;
        FragmentActivity context = this.parentActivity;
        Checks.checkParameter(context, "context");
        // The Intent is built on the activity, but the launch below goes through the fragment.
        Intent intent = new Intent(context, AchievementActivity.class);
        intent.putExtra("key_achievement_type", (Serializable) null);
        startActivityTracked(fragment, intent);
        // The tap event is logged after the launch call returns, on every tap, whatever
        // achievement was passed in.
        Analytics.Tracker.logEvent(Analytics.instance, "MyWorks_Honor_onClick");
    }

    // Starts the activity through the SafeDK ad-click detection hook
    public static void startActivityTracked(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null Intent returns before the ad-click hook and the launch, so neither sees it; the
        // debug log above is still written.
        if (intent == null) {
            return;
        }
        // The hook receives the Intent before the fragment starts it.
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        fragment.startActivity(intent);
    }

    /**
     * Takes the activity first and the fragment second, the same order MyWorksFragment uses when
     * it builds the listener.
     */
    public AchievementClickListener(FragmentActivity parentActivity, MyWorksFragment fragment) {
        this.fragment = fragment;
        this.parentActivity = parentActivity;
    }
}
