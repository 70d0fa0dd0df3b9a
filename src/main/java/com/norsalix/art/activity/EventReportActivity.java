/*
 * Shows report items as plain text filtered by a search field. The items come from a static Lazy
 * list built by ReportItemsFactory. filterReports turns every matching item into text in tvText.
 * onCreate binds the input, delete icon and text view and attaches the text watcher and click
 * listener. onStart runs the filter again with the field's current text, so the list matches the
 * input each time the activity becomes visible.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.DatePair;
import com.ixvonix.lib.EventTextWatcher;
import kotlin.Lazy;
import com.ixvonix.lib.LazyKt;
import com.ixvonix.lib.StringUtils;
import com.ixvonix.lib.TextMatcher;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EventReportActivity extends BaseAdActivity {

    /**
     * Static, so all instances of the activity read the same list; its contents come from
     * ReportItemsFactory.instance when the Lazy value is first read.
     */
    @NotNull
    public static final Lazy reportItems = LazyKt.lazy(ReportItemsFactory.instance);
    public AppCompatEditText etInput;

    public AppCompatImageView ivDelete;

    public AppCompatTextView tvText;

    /**
     * Rebuilds the whole text on each call. A blank query keeps every item; otherwise only items
     * whose first value TextMatcher.contains reports as holding the query are kept. Each kept item
     * gives its first value, then a newline, a tab and its second value when second is non-null,
     * then a newline. For example, ("Alpha", "x") yields "Alpha\n\tx\n" and ("Beta", null) yields
     * "Beta\n".
     */
    public final void filterReports(String str) {
        StringBuilder sb = new StringBuilder();
        for (DatePair reportItem : (List<DatePair>) reportItems.getValue()) {
            // The first value is cast to String when appended, so items are expected to hold
            // strings there.
            if (StringUtils.isBlank(str) || TextMatcher.contains((CharSequence) reportItem.first, str, true)) {
                sb.append((String) reportItem.first);
                if (reportItem.second != null) {
                    sb.append("\n\t");
                    sb.append(reportItem.second);
                }
                sb.append("\n");
            }
        }
        AppCompatTextView appCompatTextView = this.tvText;
        if (appCompatTextView != null) {
            appCompatTextView.setText(sb.toString());
        } else {
            Checks.throwUninitializedPropertyAccessException("tvText");
            throw null;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_event_report);
        View findViewById = findViewById(R.id.et_input);
        Checks.checkNotNullExpressionValue(findViewById, "findViewById(R.id.et_input)");
        this.etInput = (AppCompatEditText) findViewById;
        View findViewById2 = findViewById(R.id.iv_delete);
        Checks.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_delete)");
        this.ivDelete = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.tv_text);
        Checks.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.tv_text)");
        this.tvText = (AppCompatTextView) findViewById3;
        AppCompatEditText appCompatEditText = this.etInput;
        if (appCompatEditText != null) {
            // The watcher is built with this activity; after onCreate the only other place the
            // filter runs is onStart.
            appCompatEditText.addTextChangedListener(new EventTextWatcher(this));
            AppCompatImageView appCompatImageView = this.ivDelete;
            if (appCompatImageView != null) {
                appCompatImageView.setOnClickListener(new ActionClickListener(this, 6));
            } else {
                Checks.throwUninitializedPropertyAccessException("ivDelete");
                throw null;
            }
        } else {
            Checks.throwUninitializedPropertyAccessException("etInput");
            throw null;
        }
    }

    /**
     * The field may keep text across a stop and restart, so the list is refiltered from it here
     * rather than shown unfiltered.
     */
    @Override
    public final void onStart() {
        String str;
        super.onStart();
        AppCompatEditText appCompatEditText = this.etInput;
        if (appCompatEditText != null) {
            Editable text = appCompatEditText.getText();
            // A null Editable becomes an empty query, which keeps every item.
            if (text == null || (str = text.toString()) == null) {
                str = "";
            }
            filterReports(str);
            return;
        }
        Checks.throwUninitializedPropertyAccessException("etInput");
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("bolts", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
