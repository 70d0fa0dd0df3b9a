/*
 * Shows one category: a title bar and, in R.id.fragment_container, a PaintingTaskListFragment for
 * the category key. Launcher stores the title and key as extras; onCreate reads them back, sets
 * the title, and gives the key to the fragment as its arguments. The fragment is added only on a
 * fresh start. After recreation the fragment already restored in the container gets the highlight
 * listener again instead.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.IndexedClickListener;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CategoryDetailActivity extends BaseAdActivity {

    public static final class Launcher {

        /**
         * str is the category key and str2 the title; both must be non-null and land under
         * "extra_key" and "extra_title".
         */
        @NotNull
        public static Intent createIntent(@NotNull Context context, @NotNull String str, @NotNull String str2) {
            Checks.checkNotNullParameter(context, "context");
            Checks.checkNotNullParameter(str, "key");
            Checks.checkNotNullParameter(str2, "title");
            Intent intent = new Intent(context, CategoryDetailActivity.class);
            intent.putExtra("extra_title", str2);
            intent.putExtra("extra_key", str);
            return intent;
        }
    }

    public View ivBack;

    public static final int INITIAL_STATE = 0;
    public AppCompatTextView tvTitle;

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Missing extras become empty strings, so the title view and the fragment arguments never
        // receive null.
        String stringExtra = getIntent().getStringExtra("extra_title");
        String str = "";
        if (stringExtra == null) {
            stringExtra = "";
        }
        String keyExtra = getIntent().getStringExtra("extra_key");
        if (keyExtra != null) {
            str = keyExtra;
        }
        setContentView(R.layout.activity_category_datail);
        View findViewById = findViewById(R.id.tv_title);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) findViewById;
        View findViewById2 = findViewById(R.id.iv_back);
        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_back)");
        this.ivBack = findViewById2;
        findViewById2.setOnClickListener(new IndexedClickListener(this, 7));
        AppCompatTextView appCompatTextView = this.tvTitle;
        if (appCompatTextView != null) {
            appCompatTextView.setText(stringExtra);
            // When the layout has no fragment container, the title is still shown but no list
            // fragment is created.
            if (((FrameLayout) findViewById(R.id.fragment_container)) != null) {
                // A new fragment is built on every onCreate, but it is only attached when there is
                // no saved state.
                PaintingTaskListFragment fragment = PaintingTaskListFragment.Factory.newInstance(-1, "gallery");
                Bundle bundle2 = new Bundle();
                bundle2.putString("task_list_key", str);
                // The same key is stored under both the list key and the category key that the
                // fragment reads.
                bundle2.putString("task_category_key", str);
                fragment.setArguments(bundle2);
                HighlightAreaListener highlightAreaListener = HighlightAreaListener.instance;
                Checks.checkNotNullParameter(highlightAreaListener, "highlightAreaListener");
                fragment.highlightAreaListener = highlightAreaListener;
                // With a saved Bundle the FragmentManager has already restored the earlier
                // fragment into the container, so adding this one would put a second list on top
                // of it. The new instance is simply dropped. The listener is a plain field, not
                // part of the saved arguments, so it must be set again on the restored fragment.
                if (bundle == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.fragment_container, fragment, null);
                    transaction.commit();
                } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaintingTaskListFragment restored) {
                    restored.highlightAreaListener = highlightAreaListener;
                }
                return;
            }
            return;
        }
        Checks.throwUninitializedPropertyAccessException("tvTitle");
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Touch events go to DetectTouchUtils first, then normal dispatch decides the return
        // value.
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
