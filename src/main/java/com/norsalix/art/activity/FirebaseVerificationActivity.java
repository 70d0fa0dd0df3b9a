/*
 * Lists the remote-config values held by FirebaseRemoteConfigManager for inspection, along with
 * whether and when they were received. onCreate binds the RecyclerView, copies the manager's
 * configValues map into the FirebaseAdapter's map and key list, refreshes the adapter, then fills
 * two text views from the manager's receivedTime. dispatchTouchEvent reports each touch to the
 * SafeDK touch detector before normal dispatch.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AdActivity;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.CollectionUtils;
import com.ixvonix.lib.FirebaseAdapter;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * The view and adapter fields stay null until onCreate binds them; each throw in onCreate runs
 * only if one is null when read back.
 */
public final class FirebaseVerificationActivity extends AdActivity {
    public RecyclerView rvList;
    public FirebaseAdapter firebaseAdapter;
    public AppCompatTextView tvReceived;
    public AppCompatTextView tvReceivedTime;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_firebase_verification);
        View findViewById = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.rv_firebase_list);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rv_firebase_list)");
        this.rvList = (RecyclerView)findViewById;
        // The adapter is created and attached before it holds any data; it is filled further down
        // and then refreshed.
        final FirebaseAdapter firebaseAdapter = new FirebaseAdapter(this);
        this.firebaseAdapter = firebaseAdapter;
        final RecyclerView rvList = this.rvList;
        if (rvList != null) {
            rvList.setAdapter(firebaseAdapter);
            final RecyclerView rvList2 = this.rvList;
            if (rvList2 != null) {
                // A GridLayoutManager with a span count of 1 lays rows out in one vertical column,
                // like a plain list.
                final LinearLayoutManager manager = new GridLayoutManager(this, 1);
                manager.setOrientation(RecyclerView.VERTICAL);
                rvList2.setLayoutManager(manager);
                final FirebaseAdapter firebaseAdapter2 = this.firebaseAdapter;
                if (firebaseAdapter2 != null) {
                    final FirebaseRemoteConfigManager.Companion companion = FirebaseRemoteConfigManager.companion;
                    // configValues is read from the manager at this moment; values that arrive
                    // later are not shown until the screen is recreated.
                    HashMap map = FirebaseRemoteConfigManager.Companion.getInstance(this).configValues;
                    Checks.checkNotNullParameter(map, "map");
                    // The adapter's map is cleared before putAll so entries from an earlier fill
                    // cannot linger; the key list is rebuilt from the same map so keys and values
                    // stay in step.
                    firebaseAdapter2.map.clear();
                    firebaseAdapter2.map.putAll(map);
                    firebaseAdapter2.keys.clear();
                    // Keys come from a HashMap key set, so the row order is not defined and can
                    // differ from run to run.
                    firebaseAdapter2.keys.addAll(CollectionUtils.toList(map.keySet()));
                    final FirebaseAdapter firebaseAdapter3 = this.firebaseAdapter;
                    if (firebaseAdapter3 != null) {
                        // One full refresh after both the map and the key list are replaced.
                        firebaseAdapter3.notifyDataSetChanged();
                        final View findViewById2 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_received_value);
                        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_received_value)");
                        this.tvReceived = (AppCompatTextView)findViewById2;
                        final View findViewById3 = findViewById(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_received_time_value);
                        Checks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_received_time_value)");
                        this.tvReceivedTime = (AppCompatTextView)findViewById3;
                        final long receivedTime = FirebaseRemoteConfigManager.Companion.getInstance(this).receivedTime;
                        final TextView tvReceived = this.tvReceived;
                        if (tvReceived != null) {
                            // Shows "true" when receivedTime is nonzero and "false" when it is 0,
                            // which is read as nothing received.
                            tvReceived.setText(String.valueOf(receivedTime != 0L));
                            final TextView tvReceivedTime = this.tvReceivedTime;
                            if (tvReceivedTime != null) {
                                // The time is formatted in the device time zone; when receivedTime
                                // is 0 this shows the epoch instant rather than an empty value.
                                tvReceivedTime.setText(DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(receivedTime)));
                                return;
                            }
                            Checks.throwUninitializedPropertyAccessException("tvReceivedTime");
                            throw null;
                        }
                        else {
                            Checks.throwUninitializedPropertyAccessException("tvReceived");
                            throw null;
                        }
                    }
                    else {
                        Checks.throwUninitializedPropertyAccessException("firebaseAdapter");
                        throw null;
                    }
                }
                else {
                    Checks.throwUninitializedPropertyAccessException("firebaseAdapter");
                    throw null;
                }
            }
            Checks.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        Checks.throwUninitializedPropertyAccessException("rvList");
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("bolts", me);
        return super.dispatchTouchEvent(me);
    }
}
