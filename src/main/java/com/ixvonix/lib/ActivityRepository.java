package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.ExecuteState;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The user's painting progress as stored in the execute-state table: every picture with its
 * status, and the finished ones. Pages refresh it when they come back to the front.
 */
public final class ActivityRepository {
    /** Created on first use; onResume refreshes only an instance that already exists. */
    public static final Lazy<ActivityRepository> lazyInstance = LazyKt.lazy(ActivityRepository::new);

    public static final Companion Companion = new Companion();

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    final MutableLiveData<List<ExecuteState>> items = new MutableLiveData<>();
    final ProgressHolder progressHolder = new ProgressHolder();
    final Refresher refresher = new Refresher(this);

    private ActivityRepository() {
        refresher.refresh();
    }

    /** Finished pictures; the discover page counts them for the exhibition reward. */
    public static final class ProgressHolder {
        public final MutableLiveData<List<ExecuteState>> liveData = new MutableLiveData<>();
    }

    /** Reloads both lists from the table off the main thread. */
    public static final class Refresher {
        private final ActivityRepository repository;

        Refresher(ActivityRepository repository) {
            this.repository = repository;
        }

        public void refresh() {
            repository.worker.execute(() -> {
                AppDatabase database = AppDatabase.getInstance();
                final List<ExecuteState> all = database.executeStateDao().getAll();
                final List<ExecuteState> done = database.executeStateDao().getByStatus("Done");
                repository.mainHandler.post(() -> {
                    repository.items.setValue(all);
                    repository.progressHolder.liveData.setValue(done);
                });
            });
        }
    }

    /** Static access for the pages, which reach it through ActivityRepository.Companion. */
    public static final class Companion {
        public static Refresher getRefresher() {
            return lazyInstance.getValue().refresher;
        }

        public static LiveData<List<ExecuteState>> getItemsLiveData() {
            return lazyInstance.getValue().items;
        }

        public static ProgressHolder getProgressHolder() {
            return lazyInstance.getValue().progressHolder;
        }
    }
}
