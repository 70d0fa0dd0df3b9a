// Stand-in for ExoPlayer UI's R8-renamed StyledPlayerControlView internals (settings rows and their adapters), as ClickDispatcher case 3 calls them.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

public class d extends FrameLayout {
    public d_2 i;
    public a k;
    public View B;
    public PopupWindow m;

    public d(final Context context) {
        super(context);
    }

    /** Shows the settings window with the given sub-menu adapter, anchored to the settings button. */
    public void e(final RecyclerView.Adapter<?> adapter, final View anchor) {
        if (m != null) {
            m.showAsDropDown(anchor);
        }
    }

    /** A settings row; this$0 is the control view that holds it. */
    public static class f extends RecyclerView.ViewHolder {
        public d this$0;

        public f(final View itemView) {
            super(itemView);
        }
    }

    /** The playback-speed sub-menu. */
    public abstract static class d_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }

    /** The audio-track sub-menu. */
    public abstract static class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    }
}
