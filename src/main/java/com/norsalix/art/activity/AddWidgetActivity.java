package com.norsalix.art.activity;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.PreferenceHelper;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.book.theme.joker.R;

import java.util.List;

/**
 * The "add the widget" page. Opening it clears the widget tips of the settings and my-works
 * screens; its button asks the launcher to pin the app's widget.
 */
public final class AddWidgetActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_widget);
        PreferenceHelper.putBoolean(this, "prefIsOpenWidgetPage", true);
        findViewById(R.id.tv_add_widget).setOnClickListener(new ClickDispatcher2(this, 2));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    /**
     * Requests the launcher to pin the app's widget (Android 8+). Launchers that cannot pin, or a
     * build without a widget provider, get the manual-add hint instead.
     */
    public void addWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForPackage(getPackageName(), null);
            if (!providers.isEmpty() && manager.requestPinAppWidget(providers.get(0).provider, null, null)) {
                return;
            }
        }
        ToastHelper.makeText(this, R.string.widget_add_manually, 1).show();
    }
}
