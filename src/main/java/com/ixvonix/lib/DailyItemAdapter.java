/*
 * Shows a paged list of daily entries below one fixed header row, each entry drawn with one of
 * four card layouts chosen by its layout value. Adapter position 0 is the header, so an entry's
 * adapter position is always its list index plus one, both in getItem calls and in the local
 * mirror list. submitList also tracks the file times of task images so that rows redraw when a
 * local preview changes, even though the entry compares equal. Binding fills the shared text and
 * tag views, then each card holder loads task previews through Glide and wires collect buttons
 * through CollectButtonBinder.
 */
package com.ixvonix.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.DailyItem;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ItemLoadingView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Items are DailyItem entries diffed with ITEM_CALLBACK; each view holder is either the header
 * holder or one of the DailyViewHolder subclasses.
 */
public final class DailyItemAdapter extends PagedListAdapter<DailyItem, RecyclerView.ViewHolder> {
    /**
     * One shared diff callback with no fields of its own, passed to the superclass constructor; it
     * decides which rows the paging adapter treats as the same and which need rebinding.
     */
    @NotNull
    public static final DailyItemDiffCallback ITEM_CALLBACK = new DailyItemDiffCallback();

    /**
     * The activity passed to the constructor; used to inflate every row layout and to resolve task
     * image paths in findTaskImagePath.
     */
    @NotNull
    public final Context context;
    /**
     * Card holders receive the value this field holds when onCreateViewHolder makes them, while
     * the row listener built in onBindViewHolder reads it at the moment a click happens.
     */
    @Nullable
    public DailyItemListener listener;

    /**
     * Local mirror of the last submitted list, indexed from 0 without the header offset;
     * submitList compares new entries against it position by position.
     */
    @NotNull
    public ArrayList items = new ArrayList();
    /**
     * Maps a task id to the last modification time seen for that task's local preview or contour
     * file, with 0 when neither file exists. Entries are added or updated only in submitList's
     * equal-size branch and are never removed.
     */
    @NotNull
    public final LinkedHashMap lastModifiedMap = new LinkedHashMap();

    /**
     * The activity becomes the adapter's context for inflating rows and looking up task files.
     */
    public DailyItemAdapter(@NotNull FragmentActivity activity) {
        super(ITEM_CALLBACK);
        this.context = activity;
    }

    /**
     * One extra position for the header; with 10 loaded entries this reports 11.
     */
    @Override
    public final int getItemCount() {
        return super.getItemCount() + 1;
    }

    /**
     * Position 0 maps to the header type -1. Any other position reads entry position - 1, and a
     * not-yet-loaded placeholder (null) gives 0, for which onCreateViewHolder falls back to the
     * type-1 layout.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }

        DailyItem item = getItem(position - 1);
        return item != null ? item.getLayout() : 0;
    }

    // Keeps a local copy of the list and refreshes only the rows whose item or preview file changed.
    @Override
    public final void submitList(@NotNull PagedList<DailyItem> pagedList) {
        Checks.checkNotNullParameter(pagedList, "pagedList");
        super.submitList(pagedList);
        // A size change or an empty list rebuilds the mirror and redraws everything: going from 3
        // entries to 5 copies all 5 and calls notifyDataSetChanged. An empty list also clears the
        // mirror, so the next non-empty list takes this branch again.
        if (pagedList.size() != this.items.size() || pagedList.isEmpty()) {
            this.items.clear();
            for (Object o : pagedList) {
                DailyItem dailyItem = (DailyItem) o;
                ArrayList list = this.items;
                Checks.checkNotNullExpressionValue(dailyItem, "dailyItem");
                list.add(dailyItem);
            }

            this.notifyDataSetChanged();
        } else {
            // Collects entry indices, not adapter positions, to refresh. The set keeps one index
            // even when several tasks of the same entry changed, in the order they were first
            // found.
            LinkedHashSet set = new LinkedHashSet();
            int index = 0;
            Iterator iterator = pagedList.iterator();

            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int next = index + 1;
                // The counter only goes negative after wrapping past Integer.MAX_VALUE; this guard
                // stops the loop there, and the throw keeps control from going on.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }

                DailyItem dailyItem = (DailyItem) obj;
                // Sizes match in this branch, so get(index) stays in range. An unequal entry is
                // marked without looking at its tasks, so its file times are not recorded on this
                // pass and the next equal submit sees them as new and refreshes the row once more.
                if (!Checks.areEqual(dailyItem, this.items.get(index))) {
                    set.add(index);
                } else {
                    Iterator taskIterator = dailyItem.getTaskList().iterator();

                    while (taskIterator.hasNext()) {
                        PaintingTaskBrief task = (PaintingTaskBrief) taskIterator.next();

                        try {
                            String imagePath = this.findTaskImagePath(task);
                            // A task with no local file gets 0; File.lastModified also gives 0 for
                            // a path that no longer exists.
                            long lastModified = imagePath != null ? (new File(imagePath)).lastModified() : 0L;
                            Long previous = (Long) this.lastModifiedMap.get(task.getId());
                            // A task seen for the first time counts as changed. Example: the map
                            // holds 1000 for a task and the file now reports 2000, so 2000 is
                            // stored and the entry's index is marked; a later submit with the file
                            // still at 2000 marks nothing.
                            if (previous == null || previous != lastModified) {
                                this.lastModifiedMap.put(task.getId(), lastModified);
                                set.add(index);
                            }

                        } catch (SecurityException e) {
                            // When reading the file is refused, the row is refreshed anyway and
                            // the map is left as it was, so the same task is checked again on the
                            // next submit.
                            Logger.error("DailyItemAdapter", "SecurityException " + e.getMessage());
                            set.add(index);
                        }
                    }
                }

                ArrayList list = this.items;
                Checks.checkNotNullExpressionValue(dailyItem, "dailyItem");
                // The mirror takes the new entry even when it compared equal, so it matches the
                // latest list.
                list.set(index, dailyItem);
                index = next;
            }

            // Second pass: each marked index is shifted by one for the header, so index 1 becomes
            // notifyItemChanged(2).
            iterator = set.iterator();

            while (iterator.hasNext()) {
                int pos = ((Number) iterator.next()).intValue();
                Logger.d("DailyItemAdapter", "notifyItemChanged " + pos);
                this.notifyItemChanged(pos + 1);
            }
        }

    }

    /**
     * Picks the local image for a task: the preview path when it is non-empty and
     * BundleFactory.exists reports it, otherwise the contour image path under the same test,
     * otherwise null. submitList uses the result only for its modification time; bindPreview
     * repeats the same choice to load the image.
     */
    @Nullable
    public final String findTaskImagePath(PaintingTaskBrief brief) {
        String previewImagePath = PaintingTask.Companion.getPreviewPath(this.context, brief.getId());
        String contourImagePath = PaintingTask.Companion.getContourImagePath(this.context, brief.getId());
        String result;
        if (!TextUtils.isEmpty(previewImagePath) && BundleFactory.exists(previewImagePath)) {
            result = previewImagePath;
        } else if (!TextUtils.isEmpty(contourImagePath) && BundleFactory.exists(contourImagePath)) {
            result = contourImagePath;
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void onBindViewHolder(@NotNull final RecyclerView.ViewHolder viewHolder, int position) {
        Checks.checkNotNullParameter(viewHolder, "viewHolder");
        // The header row (type -1) needs no binding here; its date text is set when its holder is
        // created.
        if (this.getItemViewType(position) != -1) {
            final DailyItem item = this.getItem(position - 1);
            // A paging placeholder has no entry yet, so the row stays as it is until a later bind.
            if (item == null) {
                return;
            }

            // Every non-header holder from onCreateViewHolder is a DailyViewHolder subclass; this
            // check only returns early for any other holder.
            DailyViewHolder holder = viewHolder instanceof DailyViewHolder ? (DailyViewHolder) viewHolder : null;
            if (holder == null) {
                return;
            }

            String title = item.getBrief();
            Checks.checkNotNullParameter(title, "title");
            holder.titleView.setText(title);
            String subtitle = item.getDescription();
            Checks.checkNotNullParameter(subtitle, "subtitle");
            holder.subtitleView.setText(subtitle);
            int tag = item.getTag();
            int tagRes;
            // Tag values 1 to 4 pick the bonus, new, vip and popular tag drawables; any other
            // value sets no icon.
            switch (tag) {
                case 1:
                    tagRes = R.drawable.daily_tag_bonus;
                    break;
                case 2:
                    tagRes = R.drawable.daily_tag_new;
                    break;
                case 3:
                    tagRes = R.drawable.daily_tag_vip;
                    break;
                case 4:
                    tagRes = R.drawable.daily_tag_popular;
                    break;
                default:
                    tagRes = 0;
            }

            int iconRes = tagRes;
            if (iconRes != 0) {
                holder.tagIcon.setImageResource(iconRes);
            }

            int textColorRes = 0;

            // The same tag values pick the matching title colors; for any other value the title
            // color is not changed.
            switch (tag) {
                case 1:
                    textColorRes = R.color.daily_bonus_title_text_color;
                    break;
                case 2:
                    textColorRes = R.color.daily_new_title_text_color;
                    break;
                case 3:
                    textColorRes = R.color.daily_vip_title_text_color;
                    break;
                case 4:
                    textColorRes = R.color.daily_popular_title_text_color;
            }

            int textColor = textColorRes;
            if (textColor != 0) {
                holder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textColor));
            }

            // Stored before bindTasks because the card holders pass layoutType on to each collect
            // button's touch listener; setting it after bindTasks would hand them the previous
            // entry's tag.
            holder.layoutType = tag;
            int itemTotal = item.getItemTotal();
            // The count label shows only for more than one picture: with itemTotal 5 the
            // daily_pics string is formatted with 5. Otherwise the label is blanked and made
            // INVISIBLE, which, unlike GONE, keeps its space in the layout.
            if (itemTotal > 1) {
                AppCompatTextView sizeView = holder.sizeView;
                String format = sizeView.getResources().getString(R.string.daily_pics);
                Checks.checkNotNullExpressionValue(format, "tvListSize.resources.get…ring(R.string.daily_pics)");
                Object[] args = new Object[]{itemTotal};
                // Arrays.copyOf builds the one-element varargs array that String.format receives.
                String text = String.format(format, Arrays.copyOf(args, 1));
                Checks.checkNotNullExpressionValue(text, "format(...)");
                sizeView.setText(text);
                holder.sizeView.setVisibility(View.VISIBLE);
            } else {
                holder.sizeView.setText("");
                holder.sizeView.setVisibility(View.INVISIBLE);
            }

            // Dispatches to the subclass's bindTasks, which fills as many cards as its layout has,
            // starting from the first task.
            holder.bindTasks(item.getTaskList());
            // Built on each bind so it captures this entry. It reads the adapter's listener when a
            // click arrives, so a listener set after binding still gets the click, and a null
            // listener drops it.
            holder.listener = new DailyViewHolder.Listener() {
                @Override
                public void onClick() {
                    DailyItemListener listener = DailyItemAdapter.this.listener;
                    if (listener != null) {
                        listener.onDailyClick(item);
                    }
                }

                @Override
                public void onTaskClick(@NotNull PaintingTaskBrief taskBrief) {
                    Checks.checkNotNullParameter(taskBrief, "taskBrief");
                    DailyItemListener listener = DailyItemAdapter.this.listener;
                    if (listener != null) {
                        listener.onTaskCollectClick(taskBrief, item);
                    }
                }
            };
        }
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Checks.checkNotNullParameter(parent, "parent");
        // View types 1 to 4 get their own layout and holder, and -1 gets the header. Any other
        // value, including 0 from a placeholder, gets the type-1 layout. Card holders receive the
        // adapter's listener as it stands at this moment.
        switch (viewType) {
            case -1:
                return new HeaderViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_fragment_header, parent, false, "from(context).inflate(R.…nt_header, parent, false)"));
            case 1:
                return new Type1ViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_list_item_type_1, parent, false, "from(context).inflate(R.…em_type_1, parent, false)"), this.listener);
            case 2:
                return new Type2ViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_list_item_type_2, parent, false, "from(context).inflate(R.…em_type_2, parent, false)"), this.listener);
            case 3:
                return new Type3ViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_list_item_type_3, parent, false, "from(context).inflate(R.…em_type_3, parent, false)"), this.listener);
            case 4:
                return new Type4ViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_list_item_type_4, parent, false, "from(context).inflate(R.…em_type_4, parent, false)"), this.listener);
            default:
                return new Type1ViewHolder(ViewInflater.inflate(this.context, R.layout.layout_daily_list_item_type_1, parent, false, "from(context).inflate(R.…em_type_1, parent, false)"), this.listener);
        }
    }

    /**
     * Header row: the date text is filled once, when the holder is created, so a recycled header
     * keeps the date from its creation.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(@NotNull View itemView) {
            super(itemView);
            View titleView1 = itemView.findViewById(R.id.tv_daily_title);
            Checks.checkNotNullExpressionValue(titleView1, "itemView.findViewById(R.id.tv_daily_title)");
            AppCompatTextView titleView = (AppCompatTextView) titleView1;
            View dateView1 = itemView.findViewById(R.id.tv_today_date);
            Checks.checkNotNullExpressionValue(dateView1, "itemView.findViewById(R.id.tv_today_date)");
            TextView dateView = (AppCompatTextView) dateView1;
            // Full weekday name, unpadded day of month and full month name in English, computed in
            // UTC, so near midnight it can show a different day than the device's local date.
            DateFormat dateFormat = (DateFormat) (new SimpleDateFormat("EEEE, d MMMM", Locale.US));
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date today = Calendar.getInstance().getTime();
            Checks.checkNotNullExpressionValue(today, "getInstance().time");
            String formatted = dateFormat.format(today);
            Checks.checkNotNullExpressionValue(formatted, "dateFormat.format(today)");
            dateView.setText((CharSequence) formatted);
        }
    }

    /**
     * Base for all card rows. It holds the title, subtitle, tag icon and count views shared by
     * every card layout, plus the layoutType and row listener set in onBindViewHolder. Subclasses
     * add card slots and override bindTasks, calling super first.
     */
    public static class DailyViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_TYPE;
        /**
         * Set from the entry's tag on each bind and passed on to the collect buttons; stays 0
         * until the first bind.
         */
        public int layoutType;
        @Nullable
        public DailyViewHolder.Listener listener;
        @NotNull
        public final AppCompatTextView titleView;
        @NotNull
        public final AppCompatTextView subtitleView;
        @NotNull
        public final AppCompatImageView tagIcon;
        @NotNull
        public final AppCompatTextView sizeView;

        public DailyViewHolder(@NotNull View itemView) {
            super(itemView);
            View found = itemView.findViewById(R.id.item_title);
            Checks.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_title)");
            this.titleView = (AppCompatTextView) found;
            found = itemView.findViewById(R.id.item_subtitle);
            Checks.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_subtitle)");
            this.subtitleView = (AppCompatTextView) found;
            found = itemView.findViewById(R.id.item_tag_label);
            Checks.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_tag_label)");
            this.tagIcon = (AppCompatImageView) found;
            found = itemView.findViewById(R.id.item_list_size);
            Checks.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.item_list_size)");
            this.sizeView = (AppCompatTextView) found;
            // Whole-row clicks go through ItemClickListener, which is given this holder.
            itemView.setOnClickListener(new ItemClickListener(this, 7));
        }

        /**
         * Remote loading path: it shows the loading view, then requests the image only when
         * ActivityChecks.isAlive accepts the view's context. If it does not, nothing is requested
         * and the loading view stays visible.
         */
        public static void loadPreview(String previewImagePath, final AppCompatImageView previewView, final ItemLoadingView loadingView) {
            loadingView.setVisibility(View.VISIBLE);
            if (ActivityChecks.isAlive(previewView.getContext())) {
                Glide.with(previewView.getContext())
                        .load(previewImagePath)
                        .addListener(new RequestListener() {
                            // Returning false leaves failure handling to Glide; the loading view
                            // is not hidden here.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
                                return false;
                            }

                            // Hides the loading view once the image is ready; returning false lets
                            // Glide still put the image into the view itself.
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                Drawable drawable = (Drawable) resource;
                                loadingView.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(previewView);
            }
        }

        /**
         * Chooses where a task's image comes from, in this order. A Done task shows its remote
         * finished preview, falling back to getPreview(false, true) when that is null. Otherwise a
         * local preview or contour file is used. Failing that, a blind task gets the placeholder
         * drawable, and any other task gets its remote preview.
         */
        public final void bindPreview(@NotNull PaintingTaskBrief taskBrief, @NotNull AppCompatImageView iv, @NotNull ItemLoadingView ivLoading) {
            Checks.checkNotNullParameter(taskBrief, "taskBrief");
            Checks.checkNotNullParameter(iv, "iv");
            Checks.checkNotNullParameter(ivLoading, "ivLoading");
            Context previewContext = this.itemView.getContext();
            Checks.checkNotNullExpressionValue(previewContext, "itemView.context");
            String localPreview = PaintingTask.Companion.getPreviewPath(previewContext, taskBrief.getId());
            Context contourContext = this.itemView.getContext();
            Checks.checkNotNullExpressionValue(contourContext, "itemView.context");
            String contourPath = PaintingTask.Companion.getContourImagePath(contourContext, taskBrief.getId());
            String localImagePath;
            // Same preference as findTaskImagePath, preview before contour, but resolved from the
            // holder's own context.
            if (!TextUtils.isEmpty(localPreview) && BundleFactory.exists(localPreview)) {
                localImagePath = localPreview;
            } else if (!TextUtils.isEmpty(contourPath) && BundleFactory.exists(contourPath)) {
                localImagePath = contourPath;
            } else {
                localImagePath = null;
            }

            // Checked before any local file, so a finished task never shows an on-device preview
            // or contour file.
            if (taskBrief.getExecuteStatus() == ExecuteStatus.Done) {
                String previewUrl = taskBrief.getPreviewFinish();
                if (previewUrl == null) {
                    previewUrl = taskBrief.getPreview(false, true);
                }

                DailyViewHolder.loadPreview(previewUrl, iv, ivLoading);
            } else if (localImagePath != null) {
                ivLoading.setVisibility(View.VISIBLE);
                if (ActivityChecks.isAlive(iv.getContext())) {
                    // Local files are loaded with memory and disk caching off, so a file rewritten
                    // under the same path is read again rather than served from cache. The image
                    // is shaped by PreviewTransform, and PreviewLoadListener is given the loading
                    // view.
                    Glide.with(iv.getContext())
                            .load(localImagePath)
                            .transform(new PreviewTransform())
                            .addListener(new PreviewLoadListener(ivLoading))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv);
                }
            } else if (taskBrief.isBlind()) {
                // Blind tasks with no local file get a fixed drawable, so the loading view is
                // hidden right away.
                iv.setImageResource(R.drawable.img_blind_preview);
                ivLoading.setVisibility(View.GONE);
            } else {
                DailyViewHolder.loadPreview(taskBrief.getPreview(false, true), iv, ivLoading);
            }

        }

        /**
         * Base step that every subclass runs first: it passes each task id to
         * Analytics.EventTracker.track on every bind, so a row bound again counts its tasks again.
         */
        public void bindTasks(@NotNull List<PaintingTaskBrief> taskBriefs) {
            Checks.checkNotNullParameter(taskBriefs, "taskBriefs");
            Iterator iterator = taskBriefs.iterator();

            while (iterator.hasNext()) {
                PaintingTaskBrief brief = (PaintingTaskBrief) iterator.next();
                Analytics.EventTracker tracker = Analytics.INSTANCE;
                Analytics.EventTracker.track(brief.getId());
            }

        }

        static {
            DEFAULT_TYPE = 0;
        }

        public interface Listener {
            void onClick();

            void onTaskClick(@NotNull PaintingTaskBrief taskBrief);
        }

    }

    /**
     * Four-card layout: each slot has a loading view, a preview image, a finished label and a
     * collect button, found inside cards cv_task_1 to cv_task_4.
     */
    public static final class Type4ViewHolder extends DailyViewHolder {
        public static final int DEFAULT_TYPE5;
        @NotNull
        public final ItemLoadingView loadingView1;
        @NotNull
        public final AppCompatImageView previewView1;
        @NotNull
        public final AppCompatImageView finishedLabel1;
        @NotNull
        public final AppCompatImageView collectView1;
        @NotNull
        public final ItemLoadingView loadingView2;
        @NotNull
        public final AppCompatImageView previewView2;
        @NotNull
        public final AppCompatImageView finishedLabel2;
        @NotNull
        public final AppCompatImageView collectView2;
        @NotNull
        public final ItemLoadingView loadingView3;
        @NotNull
        public final AppCompatImageView previewView3;
        @NotNull
        public final AppCompatImageView finishedLabel3;
        @NotNull
        public final AppCompatImageView collectView3;
        @NotNull
        public final ItemLoadingView loadingView4;
        @NotNull
        public final AppCompatImageView previewView4;
        @NotNull
        public final AppCompatImageView finishedLabel4;
        @NotNull
        public final AppCompatImageView collectView4;
        /**
         * The adapter's listener as it was when onCreateViewHolder made this holder; it is handed
         * to every collect button.
         */
        @Nullable
        public final DailyItemListener listener;

        public Type4ViewHolder(@NotNull View itemView, @Nullable DailyItemListener listener) {
            super(itemView);
            View card = itemView.findViewById(R.id.cv_task_1);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_1)");
            final CardView cvItem1 = (CardView) card;
            View child = cvItem1.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) child;
            child = cvItem1.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_2);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_2)");
            final CardView cvItem2 = (CardView) card;
            child = cvItem2.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) child;
            child = cvItem2.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_3);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_3)");
            final CardView cvItem3 = (CardView) card;
            child = cvItem3.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) child;
            child = cvItem3.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_4);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_4)");
            final CardView cvItem4 = (CardView) card;
            child = cvItem4.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem4.findViewById(R.id.animation_view)");
            this.loadingView4 = (ItemLoadingView) child;
            child = cvItem4.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem4.findViewById(R.id.iv_task_preview)");
            this.previewView4 = (AppCompatImageView) child;
            child = cvItem4.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem4.findViewById(R.id.iv_finished_label)");
            this.finishedLabel4 = (AppCompatImageView) child;
            child = cvItem4.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem4.findViewById(R.id.iv_collect)");
            this.collectView4 = (AppCompatImageView) child;
            this.listener = listener;
        }

        /**
         * Fills slot i only when the list has more than i tasks, so a list of 2 binds cards 1 and
         * 2 and leaves cards 3 and 4 as they were. For each filled slot it loads the preview,
         * attaches the click handler, shows the finished label only for Done tasks, then sets up
         * the collect button.
         */
        @Override
        public void bindTasks(@NotNull List<PaintingTaskBrief> taskBriefs) {
            Checks.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            AppCompatImageView local;
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief task1 = (PaintingTaskBrief) taskBriefs.get(0);
                this.bindPreview(task1, this.previewView1, this.loadingView1);
                this.previewView1.setOnClickListener(new ViewClickHandler(16, this, task1));
                // The finished label and the collect button are opposites: a Done task shows the
                // label, and CollectButtonBinder hides its collect button.
                this.finishedLabel1.setVisibility(task1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                local = this.collectView1;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(local, (PaintingTaskBrief) taskBriefs.get(0), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief task2 = (PaintingTaskBrief) taskBriefs.get(1);
                this.bindPreview(task2, this.previewView2, this.loadingView2);
                this.previewView2.setOnClickListener(new TaskPreviewClickListener(10, this, task2));
                this.finishedLabel2.setVisibility(task2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                local = this.collectView2;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(local, (PaintingTaskBrief) taskBriefs.get(1), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief task3 = (PaintingTaskBrief) taskBriefs.get(2);
                this.bindPreview(task3, this.previewView3, this.loadingView3);
                this.previewView3.setOnClickListener(new TaskCardClickListener(10, this, task3));
                this.finishedLabel3.setVisibility(task3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                local = this.collectView3;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(local, (PaintingTaskBrief) taskBriefs.get(2), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 3) {
                final PaintingTaskBrief task4 = (PaintingTaskBrief) taskBriefs.get(3);
                this.bindPreview(task4, this.previewView4, this.loadingView4);
                this.previewView4.setOnClickListener(new ClickRouter(14, this, task4));
                this.finishedLabel4.setVisibility(task4.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                local = this.collectView4;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(local, (PaintingTaskBrief) taskBriefs.get(3), this.listener, this.layoutType);
            }

        }

        static {
            DEFAULT_TYPE5 = 0;
        }
    }

    /**
     * Three-card layout, built the same way as the four-card holder from cards cv_task_1 to
     * cv_task_3.
     */
    public static final class Type3ViewHolder extends DailyViewHolder {
        public static final int DEFAULT_TYPE4;
        @NotNull
        public final ItemLoadingView loadingView1;
        @NotNull
        public final AppCompatImageView previewView1;
        @NotNull
        public final AppCompatImageView finishedLabel1;
        @NotNull
        public final AppCompatImageView collectView1;
        @NotNull
        public final ItemLoadingView loadingView2;
        @NotNull
        public final AppCompatImageView previewView2;
        @NotNull
        public final AppCompatImageView finishedLabel2;
        @NotNull
        public final AppCompatImageView collectView2;
        @NotNull
        public final ItemLoadingView loadingView3;
        @NotNull
        public final AppCompatImageView previewView3;
        @NotNull
        public final AppCompatImageView finishedLabel3;
        @NotNull
        public final AppCompatImageView collectView3;
        @Nullable
        public final DailyItemListener listener;

        public Type3ViewHolder(@NotNull View itemView, @Nullable DailyItemListener listener) {
            super(itemView);
            View card = itemView.findViewById(R.id.cv_task_1);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_1)");
            final CardView cvItem1 = (CardView) card;
            View child = cvItem1.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) child;
            child = cvItem1.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_2);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_2)");
            final CardView cvItem2 = (CardView) card;
            child = cvItem2.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) child;
            child = cvItem2.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_3);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_3)");
            final CardView cvItem3 = (CardView) card;
            child = cvItem3.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) child;
            child = cvItem3.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) child;
            this.listener = listener;
        }

        /**
         * Binds up to three tasks in order. Tasks beyond the third are not shown, and cards with
         * no matching task are not touched.
         */
        @Override
        public void bindTasks(@NotNull List<PaintingTaskBrief> taskBriefs) {
            Checks.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            AppCompatImageView collectView;
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief task1 = (PaintingTaskBrief) taskBriefs.get(0);
                this.bindPreview(task1, this.previewView1, this.loadingView1);
                this.previewView1.setOnClickListener(new TaskCardClickListener(9, this, task1));
                this.finishedLabel1.setVisibility(task1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView1;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(0), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief task2 = (PaintingTaskBrief) taskBriefs.get(1);
                this.bindPreview(task2, this.previewView2, this.loadingView2);
                this.previewView2.setOnClickListener(new ClickRouter(13, this, task2));
                this.finishedLabel2.setVisibility(task2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView2;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(1), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief task3 = (PaintingTaskBrief) taskBriefs.get(2);
                this.bindPreview(task3, this.previewView3, this.loadingView3);
                this.previewView3.setOnClickListener(new TaskClickListener(10, this, task3));
                this.finishedLabel3.setVisibility(task3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView3;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(2), this.listener, this.layoutType);
            }

        }

        static {
            DEFAULT_TYPE4 = 0;
        }
    }

    /**
     * Three-card layout like Type3ViewHolder, but inflated from the type-2 layout; the two also
     * differ in the click handlers attached to each preview.
     */
    public static final class Type2ViewHolder extends DailyViewHolder {
        public static final int DEFAULT_TYPE3;
        @NotNull
        public final ItemLoadingView loadingView1;
        @NotNull
        public final AppCompatImageView previewView1;
        @NotNull
        public final AppCompatImageView finishedLabel1;
        @NotNull
        public final AppCompatImageView collectView1;
        @NotNull
        public final ItemLoadingView loadingView2;
        @NotNull
        public final AppCompatImageView previewView2;
        @NotNull
        public final AppCompatImageView finishedLabel2;
        @NotNull
        public final AppCompatImageView collectView2;
        @NotNull
        public final ItemLoadingView loadingView3;
        @NotNull
        public final AppCompatImageView previewView3;
        @NotNull
        public final AppCompatImageView finishedLabel3;
        @NotNull
        public final AppCompatImageView collectView3;
        @Nullable
        public final DailyItemListener listener;

        public Type2ViewHolder(@NotNull View itemView, @Nullable DailyItemListener listener) {
            super(itemView);
            View card = itemView.findViewById(R.id.cv_task_1);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_1)");
            final CardView cvItem1 = (CardView) card;
            View child = cvItem1.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView1 = (ItemLoadingView) child;
            child = cvItem1.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel1 = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView1 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_2);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_2)");
            final CardView cvItem2 = (CardView) card;
            child = cvItem2.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.animation_view)");
            this.loadingView2 = (ItemLoadingView) child;
            child = cvItem2.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_task_preview)");
            this.previewView2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_finished_label)");
            this.finishedLabel2 = (AppCompatImageView) child;
            child = cvItem2.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem2.findViewById(R.id.iv_collect)");
            this.collectView2 = (AppCompatImageView) child;
            card = itemView.findViewById(R.id.cv_task_3);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_3)");
            final CardView cvItem3 = (CardView) card;
            child = cvItem3.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.animation_view)");
            this.loadingView3 = (ItemLoadingView) child;
            child = cvItem3.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_task_preview)");
            this.previewView3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_finished_label)");
            this.finishedLabel3 = (AppCompatImageView) child;
            child = cvItem3.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem3.findViewById(R.id.iv_collect)");
            this.collectView3 = (AppCompatImageView) child;
            this.listener = listener;
        }

        /**
         * Same slot rules as Type3ViewHolder: task i fills card i for i up to 3, and the finished
         * label and collect button follow the task's execute status.
         */
        @Override
        public void bindTasks(@NotNull List<PaintingTaskBrief> taskBriefs) {
            Checks.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            AppCompatImageView collectView;
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief task1 = (PaintingTaskBrief) taskBriefs.get(0);
                this.bindPreview(task1, this.previewView1, this.loadingView1);
                this.previewView1.setOnClickListener(new TaskClickListener(9, this, task1));
                this.finishedLabel1.setVisibility(task1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView1;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(0), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 1) {
                final PaintingTaskBrief task2 = (PaintingTaskBrief) taskBriefs.get(1);
                this.bindPreview(task2, this.previewView2, this.loadingView2);
                this.previewView2.setOnClickListener(new ViewClickHandler(15, this, task2));
                this.finishedLabel2.setVisibility(task2.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView2;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(1), this.listener, this.layoutType);
            }

            if (taskBriefs.size() > 2) {
                final PaintingTaskBrief task3 = (PaintingTaskBrief) taskBriefs.get(2);
                this.bindPreview(task3, this.previewView3, this.loadingView3);
                this.previewView3.setOnClickListener(new TaskPreviewClickListener(9, this, task3));
                this.finishedLabel3.setVisibility(task3.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                collectView = this.collectView3;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(collectView, (PaintingTaskBrief) taskBriefs.get(2), this.listener, this.layoutType);
            }

        }

        static {
            DEFAULT_TYPE3 = 0;
        }
    }

    /**
     * Single-card layout; the adapter's listener is kept in listener2 and passed to the one
     * collect button.
     */
    public static final class Type1ViewHolder extends DailyViewHolder {
        public static final int DEFAULT_TYPE2;
        @NotNull
        public final ItemLoadingView loadingView;
        @NotNull
        public final AppCompatImageView previewView;
        @NotNull
        public final AppCompatImageView finishedLabel;
        @NotNull
        public final AppCompatImageView collectView;
        @Nullable
        public final DailyItemListener listener2;

        public Type1ViewHolder(@NotNull View itemView, @Nullable DailyItemListener listener) {
            super(itemView);
            View card = itemView.findViewById(R.id.cv_task_1);
            Checks.checkNotNullExpressionValue(card, "itemView.findViewById(R.id.cv_task_1)");
            final CardView cvItem1 = (CardView) card;
            View child = cvItem1.findViewById(R.id.animation_view);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.animation_view)");
            this.loadingView = (ItemLoadingView) child;
            child = cvItem1.findViewById(R.id.iv_task_preview);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_task_preview)");
            this.previewView = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_finished_label);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_finished_label)");
            this.finishedLabel = (AppCompatImageView) child;
            child = cvItem1.findViewById(R.id.iv_collect);
            Checks.checkNotNullExpressionValue(child, "cvItem1.findViewById(R.id.iv_collect)");
            this.collectView = (AppCompatImageView) child;
            this.listener2 = listener;
        }

        /**
         * Only the first task is shown; with an empty list the card is left as it was after the
         * analytics step.
         */
        @Override
        public void bindTasks(@NotNull List<PaintingTaskBrief> taskBriefs) {
            Checks.checkNotNullParameter(taskBriefs, "taskBriefs");
            super.bindTasks(taskBriefs);
            if (!taskBriefs.isEmpty()) {
                final PaintingTaskBrief task1 = (PaintingTaskBrief) taskBriefs.get(0);
                this.bindPreview(task1, this.previewView, this.loadingView);
                this.previewView.setOnClickListener(new ClickRouter(12, this, task1));
                this.finishedLabel.setVisibility(task1.getExecuteStatus() == ExecuteStatus.Done ? View.VISIBLE : View.GONE);
                AppCompatImageView local = this.collectView;
                DailyItemAdapter.CollectButtonBinder.bindCollectButton(local, (PaintingTaskBrief) taskBriefs.get(0), this.listener2, this.layoutType);
            }

        }

        static {
            DEFAULT_TYPE2 = 0;
        }
    }

    /**
     * Callbacks from the list to its host. onDailyClick and onTaskCollectClick are reached through
     * the row listener built in onBindViewHolder, the latter with the task and its entry.
     */
    public interface DailyItemListener {
        void onDailyClick(@NotNull DailyItem item);

        void onOffsetChanged(float x, float y);

        void onTaskClick(@NotNull PaintingTaskBrief taskBrief);

        void onTaskCollectClick(@NotNull PaintingTaskBrief taskBrief, @NotNull DailyItem item);
    }

    /**
     * Shared by all card holders to set up one collect button from a task's state.
     */
    public static final class CollectButtonBinder {
        @SuppressLint({"ClickableViewAccessibility"})
        public static void bindCollectButton(@NotNull AppCompatImageView ivCollect, @NotNull PaintingTaskBrief item, @Nullable DailyItemListener callback, int layoutType) {
            Checks.checkNotNullParameter(ivCollect, "ivCollect");
            Checks.checkNotNullParameter(item, "item");
            // Done tasks never show a collect button.
            if (item.getExecuteStatus() == ExecuteStatus.Done) {
                ivCollect.setVisibility(View.GONE);
            } else {
                ivCollect.setVisibility(View.VISIBLE);
                int iconRes;
                // Only 0 means not collected; any other value shows the activated icon.
                if (item.isCollect() == 0) {
                    iconRes = R.drawable.ic_collect_inactivated;
                } else {
                    iconRes = R.drawable.ic_collect_activated;
                }

                ivCollect.setImageResource(iconRes);
                ivCollect.setVisibility(View.VISIBLE);
                // A touch listener, not a click listener, receives the button, the task, the
                // possibly null callback and the layout type.
                ivCollect.setOnTouchListener(new CollectTouchListener(ivCollect, item, callback, layoutType));
            }
        }
    }
}
