// Stand-in for the paintColor calendar view library (com.paintColor.calendarview): only the members this app calls; a month pager that holds its selection listener and last clicked day.
package com.paintColor.calendarview.weiget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.SingleChooseListener;

public class CalendarView extends ViewPager {
    private SingleChooseListener singleChooseListener;
    private int lastClickDay;
    /** Month page shown, and the number of month pages (the app's month cells page with them). */
    public int currentPage;
    public int pageCount;

    public CalendarView(final Context context) {
        super(context);
    }

    public CalendarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChooseListener getSingleChooseListener() {
        return singleChooseListener;
    }

    public void setSingleChooseListener(final SingleChooseListener listener) {
        this.singleChooseListener = listener;
    }

    /** The day of month clicked last, kept so a page change can show it again. */
    public void setLastClickDay(final int day) {
        this.lastClickDay = day;
    }
}
