package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.paint.by.numbers.coloring.book.theme.joker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One daily task row on the free VIP screen: a title and a button that leads to painting.
 */
public final class FreeVipTaskItemView extends ConstraintLayout {
    private final TextView titleView;
    private final TextView buttonView;

    public FreeVipTaskItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_free_vip_task_item, this, true);
        titleView = findViewById(R.id.tv_title);
        buttonView = findViewById(R.id.tv_button);
    }

    public void setTaskTitle(final String title) {
        titleView.setText(title);
    }

    /** A finished task's button is disabled. */
    public void setButtonEnableState(final boolean enabled) {
        buttonView.setEnabled(enabled);
    }

    public void setButtonClickCallback(final Function0<Unit> callback) {
        buttonView.setOnClickListener(view -> callback.invoke());
    }
}
