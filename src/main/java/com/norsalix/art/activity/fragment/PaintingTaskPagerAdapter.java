/*
 * Supplies a ViewPager2 with one PaintingTaskListFragment per entry in tasks. createFragment
 * builds each page's arguments from the task's category key, plus a move-to-task key when deep
 * links are enabled. When the host's arguments carry a non-empty key_from, it also adds that value
 * and the host's badge info. Each page's state-changed and ready callbacks forward to this
 * adapter's onFragmentChanged and onReady fields, read at call time, so callers can set them after
 * pages exist. indexOfTask and findFragment locate a page by task key or by position.
 */
package com.norsalix.art.activity.fragment;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.BadgeInfo;
import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.IndexChecks;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.ListHelper;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.ResultProvider;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaintingTaskPagerAdapter extends FragmentStateAdapter {
	@NotNull
	public final Fragment hostFragment;
	/**
	 * A null list means no pages, because getItemCount then returns 0.
	 */
	@Nullable
	public List<LibraryTaskData> tasks;
	@Nullable
	public String moveToTaskKey;
	@Nullable
	public Function1<? super Boolean, ?> onFragmentChanged;
	@Nullable
	public Function0<?> onReady;

	public PaintingTaskPagerAdapter(@NotNull Fragment fragment) {
		super(fragment);
		Checks.checkNotNullParameter(fragment, "fragment");
		this.hostFragment = fragment;
	}

	@Override
	@NotNull
	public Fragment createFragment(int position) {
		String fragmentTag = PaintingTaskListFragment.TAG;
		PaintingTaskListFragment fragment = PaintingTaskListFragment.Companion.newInstance(position, "gallery");
		List<LibraryTaskData> tasks = this.tasks;
		if (tasks != null) {
			// A null result, such as for a position with no task, leaves the fragment without this
			// bundle.
			LibraryTaskData data = (LibraryTaskData) ListHelper.getOrNull(position, tasks);
			if (data != null) {
				Bundle bundle = new Bundle();
				bundle.putString("task_list_key", data.getCategoryKey());
				bundle.putString("task_category_key", data.getCategoryKey());
				Boolean enableDeepLink = AppConfig.enableDeepLink;
				Checks.checkNotNullExpressionValue(enableDeepLink, "enableDeepLink");
				// The move-to-task key is forwarded only while deep links are enabled and a key is
				// set. It goes to every page created, not just the page holding that task.
				if (enableDeepLink) {
					String moveToTaskKey = this.moveToTaskKey;
					if (moveToTaskKey != null) {
						bundle.putString("key_move_to_task_key", moveToTaskKey);
					}
				}

				Fragment host = this.hostFragment;
				BaseBundle arguments;
				String from;
				// A missing host bundle and a missing key_from both fall back to an empty string,
				// which the length check below treats as absent.
				if (host == null || (arguments = host.getArguments()) == null
						|| (from = arguments.getString("key_from")) == null) {
					from = "";
				}

				if (from.length() > 0) {
					bundle.putString("key_from", from);
					Fragment badgeHost = this.hostFragment;
					Bundle hostArguments;
					Serializable serializable;
					if (badgeHost != null && (hostArguments = badgeHost.getArguments()) != null) {
						serializable = hostArguments.getSerializable("badge_info");
					} else {
						serializable = null;
					}

					// A badge_info value of another type is stored as null, so the key is present
					// but holds nothing.
					bundle.putSerializable("badge_info", serializable instanceof BadgeInfo ? (BadgeInfo) serializable : null);
				}

				fragment.setArguments(bundle);
			}
		}

		// Both callbacks are set on every page this method creates, including re-created ones.
		fragment.onStateChanged = new FragmentChangedCallback();

		fragment.onReady = new ReadyCallback();

		return fragment;
	}

	@Override
	public long getItemId(int position) {
		// Item ids equal positions, so each page is tied to its index rather than to a particular
		// task.
		return (long) position;
	}

	@Override
	public int getItemCount() {
		List<LibraryTaskData> tasks = this.tasks;
		return tasks != null ? tasks.size() : 0;
	}

	/**
	 * Scans tasks in order and returns the first index whose key equals taskKey, so with duplicate
	 * keys the earliest wins. Returns -1 when tasks is null or has no match. The negative-index
	 * check trips only if the counter wraps past Integer.MAX_VALUE.
	 */
	public final int indexOfTask(@NotNull String taskKey) {
		Iterable<LibraryTaskData> tasks = this.tasks;
		if (tasks != null) {
			int index = 0;
			for (LibraryTaskData task : tasks) {
				int next = index + 1;
				if (index < 0) {
					IndexChecks.throwIndexOverflow();
					throw null;
				}

				if (Checks.areEqual(task.getKey(), taskKey)) {
					return index;
				}

				index = next;
			}
		}

		return -1;
	}

	@Nullable
	public final PaintingTaskListFragment findFragment(int position) {
		// FragmentStateAdapter tags its fragments "f" followed by the item id. Since getItemId
		// returns the position, position 2 looks up "f2". A page that has not been created yet, or
		// that is of another type, gives null.
		StringBuilder tag = new StringBuilder();
		tag.append('f');
		tag.append((long) position);
		Fragment fragment = this.hostFragment.getChildFragmentManager().findFragmentByTag(tag.toString());

		PaintingTaskListFragment paintingTaskListFragment =
						fragment instanceof PaintingTaskListFragment ? (PaintingTaskListFragment) fragment : null;

		return paintingTaskListFragment;
	}

	private final class FragmentChangedCallback extends LambdaBase implements OneArgFunction {
		FragmentChangedCallback() {
			super(1);
		}

		@Override
		public final Object invoke(Object arg) {
			boolean value = (Boolean) arg;
			// The field is read on each call, so a callback set or replaced after the page was
			// created is still reached. When it is null, the value is dropped.
			Function1<? super Boolean, ?> callback = PaintingTaskPagerAdapter.this.onFragmentChanged;
			if (callback != null) {
				callback.invoke(value);
			}

			return EventTrackerHolder.INSTANCE;
		}
	}

	private final class ReadyCallback extends LambdaBase implements ResultProvider {
		ReadyCallback() {
			super(0);
		}

		@Override
		public final Object invoke() {
			// As above, onReady is read at call time, and a null field makes this a no-op.
			Function0<?> callback = PaintingTaskPagerAdapter.this.onReady;
			if (callback != null) {
				callback.invoke();
			}

			return EventTrackerHolder.INSTANCE;
		}
	}
}
