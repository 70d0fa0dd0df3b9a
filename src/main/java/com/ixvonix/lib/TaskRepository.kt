package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.database.entity.UnlockTaskInfo
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.SimilarResource
import com.norsalix.art.request.RequestManager
import com.norsalix.art.request.TaskListApi
import com.norsalix.art.tasklist.LibraryTaskData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The picture lists of the app. Server lists load through the app's Retrofit (TaskListApi on the
 * RequestManager base URL); the user's own lists come from the local execute states. Every brief
 * handed out carries this device's progress.
 */
object TaskRepository {
    internal val api: TaskListApi by lazy { RequestManager.create(TaskListApi::class.java) }
    internal val io = Executors.newSingleThreadExecutor()

    /** Lists by the kind of screen that asked for them; each map is keyed by list key. */
    @JvmField val taskListResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskGroupResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskSetResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskFeedResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskPageResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskCollectionResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskBundleResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskShelfResources = ConcurrentHashMap<String, TaskListSource>()
    @JvmField val taskSectionResources = ConcurrentHashMap<String, TaskListSource>()

    @JvmField val latestListLazy: Lazy<TaskListSource> = lazy { remoteList("latest") }
    @JvmField val popularListLazy: Lazy<TaskListSource> = lazy { remoteList("popular") }
    @JvmField val featuredListLazy: Lazy<TaskListSource> = lazy { remoteList("featured") }
    @JvmField val weeklyListLazy: Lazy<TaskListSource> = lazy { remoteList("weekly") }
    @JvmField val dailyListLazy: Lazy<TaskListSource> = lazy { remoteList("daily") }
    @JvmField val unlockListLazy: Lazy<TaskListSource> = lazy { remoteList("unlock") }
    @JvmField val vipListLazy: Lazy<TaskListSource> = lazy { remoteList("vip") }
    private val myWorksList = TaskListSource("my_works") { it.deliver(localList(ExecuteStatus.Processing)) }
    private val finishedList = TaskListSource("finished") { it.deliver(localList(ExecuteStatus.Done)) }
    /** Pictures fetched by id alone (loadTask, fetchTaskNow), which no loaded list holds. */
    private val singleBriefs = ConcurrentHashMap<String, PaintingTaskBrief>()

    @JvmStatic fun getLatestList() = latestListLazy.value
    @JvmStatic fun getPopularList() = popularListLazy.value
    @JvmStatic fun getFeaturedList() = featuredListLazy.value
    @JvmStatic fun getWeeklyList() = weeklyListLazy.value
    @JvmStatic fun getDailyList() = dailyListLazy.value
    @JvmStatic fun getUnlockList() = unlockListLazy.value
    @JvmStatic fun getVipList() = vipListLazy.value
    @JvmStatic fun getMyWorksList() = myWorksList
    @JvmStatic fun getFinishedList() = finishedList

    /** Pictures being prepared for painting; a second open of the same id waits for the first. */
    @JvmField val processingTasks = ProcessingTasks()

    class ProcessingTasks {
        val ids: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val pendingIds = MutableLiveData<Set<String>>(emptySet())

        fun add(id: String) {
            ids.add(id)
            pendingIds.postValue(HashSet(ids))
        }

        fun remove(id: String) {
            ids.remove(id)
            pendingIds.postValue(HashSet(ids))
        }
    }

    /** Entry points used by the daily page. */
    class Holder {
        companion object {
            /** Marks a picture of list listKey as started (or done) on this device. */
            @JvmStatic
            fun markTaskStarted(taskId: String, listKey: String, started: Boolean, percentage: Int, done: Boolean) {
                val status = if (done) ExecuteStatus.Done else if (started) ExecuteStatus.Processing else ExecuteStatus.None
                for (brief in cachedBriefs()) {
                    if (brief.id == taskId) {
                        brief.executeStatus = status
                        brief.percentage = if (done) 100 else percentage
                    }
                }
                taskListResources[listKey]?.refresh(false)
            }

            /** Fetches the picture's brief before it opens, holding it in processingTasks meanwhile. */
            @JvmStatic
            fun prepareTask(holder: Holder, application: Application, taskId: String) {
                processingTasks.add(taskId)
                loadTask(application, taskId).observeForever(object : androidx.lifecycle.Observer<PaintingTaskBrief?> {
                    override fun onChanged(value: PaintingTaskBrief?) {
                        holder.lastPrepared = value
                        processingTasks.remove(taskId)
                    }
                })
            }
        }

        @Volatile
        var lastPrepared: PaintingTaskBrief? = null
    }

    @JvmField val holder = Holder()

    /** Events and the Easter event, loaded once on first use; the running events are the server's one list (EventDataManager). */
    class EventDataSource {
        val eventList: LiveData<Resource<EventAllItemList>> get() = EventDataManager.getEvents()
        val pastEventList: LiveData<Resource<EventAllItemList>> by lazy { fetch(api.getPastEventList()) }
    }

    class EasterDataSource {
        val easterEventInfo: LiveData<Resource<EventItem>> by lazy { fetch(api.getEasterEvent()) }
    }

    @JvmField val eventDataSource = EventDataSource()
    @JvmField val easterDataSource = EasterDataSource()

    /** Loaders of the similar-picture lists, by type (0 in progress, 1 finished, 2 collected). */
    @JvmField val similarLoaders: Map<Int, SimilarLoader> = mapOf(0 to SimilarLoader(0), 1 to SimilarLoader(1), 2 to SimilarLoader(2))

    class SimilarLoader(private val type: Int) {
        internal val data = MutableLiveData<Resource<SimilarResource>>()
        private var loaded = false

        fun load(force: Boolean) {
            if (loaded && !force) {
                return
            }
            loaded = true
            enqueue(api.getSimilar(type), { data.postValue(Resource.success(it)) }, {
                loaded = false
                data.postValue(Resource.error(it, null))
            })
        }
    }

    @JvmStatic
    fun getSimilarResource(type: Int): LiveData<Resource<SimilarResource>> = similarLoaders.getValue(type).data

    private val library = MutableLiveData<Resource<List<LibraryTaskData>>>()

    /** The library tabs; loaded on first use and by loadLibrary. */
    @JvmStatic
    fun getLibraryTabs(): LiveData<Resource<List<LibraryTaskData>>> {
        if (library.value == null) {
            loadLibrary()
        }
        return library
    }

    @JvmStatic
    fun loadLibrary() {
        enqueue(api.getLibrary(), { library.postValue(Resource.success(it)) }, { library.postValue(Resource.error(it, library.value?.data)) })
    }

    /** The pictures of the first library tab, for screens that show "a library picture". */
    @JvmStatic
    fun getLibraryData(): LiveData<Resource<TaskListData>> {
        val result = MediatorLiveData<Resource<TaskListData>>()
        getLibraryTabs().observeForever(object : androidx.lifecycle.Observer<Resource<List<LibraryTaskData>>> {
            override fun onChanged(value: Resource<List<LibraryTaskData>>) {
                val first = value.data?.firstOrNull() ?: return
                getLibraryTabs().removeObserver(this)
                result.addSource(getTaskList(first.categoryKey)) { result.postValue(it) }
            }
        })
        return result
    }

    private val taskListData = ConcurrentHashMap<String, LiveData<Resource<TaskListData>>>()

    /** The pictures of a list, wrapped as TaskListData. */
    @JvmStatic
    fun getTaskList(key: String): LiveData<Resource<TaskListData>> = taskListData.getOrPut(key) {
        val result = MutableLiveData<Resource<TaskListData>>()
        loadTaskList(key).observeForever { res ->
            val list = TaskListData(res.data ?: emptyList())
            result.postValue(if (res.status == Status.SUCCESS) Resource.success(list) else Resource.error("load failed: $key", list))
        }
        result
    }

    /** The pictures of a server list by key, e.g. a library category or "latest". */
    @JvmStatic
    fun loadTaskList(key: String): LiveData<Resource<List<PaintingTaskBrief>>> =
        taskListResources.getOrPut(key) { remoteList(key) }.liveData

    /** The pictures of a server list, fetched on the calling thread (never the main one). */
    @JvmStatic
    fun fetchTaskListNow(key: String): List<PaintingTaskBrief> {
        val list = api.getTaskList(key).execute().body() ?: emptyList()
        applyLocalState(list)
        return list
    }

    /** The brief of a picture from any loaded list, or null when none holds it. */
    @JvmStatic
    fun getTaskBrief(id: String): PaintingTaskBrief? = cachedBriefs().firstOrNull { it.id == id }

    /** The brief of one picture, from the loaded lists or else from the server. */
    @JvmStatic
    fun loadTask(context: Context, id: String): LiveData<PaintingTaskBrief?> {
        val result = MutableLiveData<PaintingTaskBrief?>()
        val cached = getTaskBrief(id)
        if (cached != null) {
            result.value = cached
            return result
        }
        enqueue(api.getTask(id), { result.postValue(keepFetched(it)) }, { result.postValue(null) })
        return result
    }

    /** The brief of one picture from the server, fetched on the calling thread (never the main one). */
    @JvmStatic
    fun fetchTaskNow(id: String): PaintingTaskBrief? = api.getTask(id).execute().body()?.let { keepFetched(it) }

    /** A brief fetched by id: given this device's progress and kept for the lookups. */
    private fun keepFetched(brief: PaintingTaskBrief): PaintingTaskBrief {
        applyLocalState(listOf(brief))
        singleBriefs[brief.id] = brief
        return brief
    }

    /** The picture with this device's progress, for screens that open it again. */
    @JvmStatic
    fun getTaskLiveData(id: String): LiveData<PaintingTaskBrief?> = loadTask(AppContextProvider.get(), id)

    /** Re-applies the device's progress to every loaded list and rebuilds the user's own lists. */
    @JvmStatic
    fun refreshTasks() {
        for (map in listOf(taskListResources, taskGroupResources, taskSetResources, taskFeedResources,
            taskPageResources, taskCollectionResources, taskBundleResources, taskShelfResources, taskSectionResources)) {
            for (source in map.values) {
                source.refresh(false)
            }
        }
        for (lazyList in listOf(latestListLazy, popularListLazy, featuredListLazy, weeklyListLazy, dailyListLazy, unlockListLazy, vipListLazy)) {
            if (lazyList.isInitialized()) {
                lazyList.value.refresh(false)
            }
        }
        myWorksList.reset()
        finishedList.reset()
    }

    /** Records that the user unlocked a picture; runs off the main thread. */
    @JvmStatic
    fun insertUnlockTask(context: Context, taskId: String) {
        io.execute {
            AppDatabase.getInstance(context).unlockTaskDao().insert(UnlockTaskInfo(taskId, System.currentTimeMillis()))
        }
    }

    /** Sets each brief's execute status from the states saved on this device. */
    @JvmStatic
    fun applyLocalState(list: List<PaintingTaskBrief>) {
        val done = HashSet<String>()
        val processing = HashSet<String>()
        try {
            ExecuteStateRepository.getByStatus(ExecuteStatus.Done).forEach { done.add(it.id) }
            ExecuteStateRepository.getByStatus(ExecuteStatus.Processing).forEach { processing.add(it.id) }
        } catch (e: RuntimeException) {
            // No local database yet: every picture keeps the status it has.
            return
        }
        for (brief in list) {
            brief.executeStatus = when (brief.id) {
                in done -> ExecuteStatus.Done
                in processing -> ExecuteStatus.Processing
                else -> brief.executeStatus
            }
            if (brief.executeStatus == ExecuteStatus.Done) {
                brief.percentage = 100
            }
        }
    }

    private fun localList(status: ExecuteStatus): List<PaintingTaskBrief> {
        val briefs = cachedBriefs()
        return try {
            ExecuteStateRepository.getByStatus(status).map { state ->
                briefs.firstOrNull { it.id == state.id } ?: AppDatabase.getInstance().taskDao().get(state.id) ?: PaintingTaskBrief(state.id)
            }
        } catch (e: RuntimeException) {
            emptyList()
        }
    }

    private fun cachedBriefs(): List<PaintingTaskBrief> {
        val all = ArrayList<PaintingTaskBrief>()
        for (map in listOf(taskListResources, taskGroupResources, taskSetResources, taskFeedResources,
            taskPageResources, taskCollectionResources, taskBundleResources, taskShelfResources, taskSectionResources)) {
            map.values.forEach { all.addAll(it.tasks) }
        }
        for (lazyList in listOf(latestListLazy, popularListLazy, featuredListLazy, weeklyListLazy, dailyListLazy, unlockListLazy, vipListLazy)) {
            if (lazyList.isInitialized()) {
                all.addAll(lazyList.value.tasks)
            }
        }
        all.addAll(singleBriefs.values)
        return all
    }

    private fun remoteList(key: String) = TaskListSource(key) { source ->
        enqueue(api.getTaskList(key), { source.deliver(it) }, { source.fail(it) })
    }

    private fun <T> fetch(call: Call<T>): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        enqueue(call, { result.postValue(Resource.success(it)) }, { result.postValue(Resource.error(it, null)) })
        return result
    }

    private fun <T> enqueue(call: Call<T>, onSuccess: (T) -> kotlin.Unit, onError: (String) -> kotlin.Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) onSuccess(body) else onError("HTTP ${response.code()}")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onError(t.message ?: t.toString())
            }
        })
    }
}
