package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static com.norsalix.art.TestSupport.*;

import android.content.Intent;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a picture from a screen whose other flavors send it through UrlFormatter. */
@RunWith(RobolectricTestRunner.class)
public class OpenPictureTest extends WithServer {
    @Test
    public void pictureOfDailyDetailOpensInPaintingScreen() throws Exception {
        // p4 (the newest day, first row) had its unlock ad shown before, so a tap opens it at once.
        prefs().edit().putStringSet("prefTaskIdSetShownEnterAd", Collections.singleton("p4")).commit();
        DailyDetailActivity daily = start(DailyDetailActivity.class,
                new Intent().putExtra("extra_daily_key", "daily").putExtra("extra_daily_title", "Daily"));
        await(() -> daily.paintingTaskAdapter.getItemCount() > 0, 20);
        clickRow(daily.rvTaskList, 0);
        Intent open = awaitStarted(PaintingTaskActivity.class, 10);
        assertEquals("p4", open.getStringExtra("extra_id"));
        assertEquals("daily_detail", open.getStringExtra("from"));
    }
}
