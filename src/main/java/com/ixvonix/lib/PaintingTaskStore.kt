package com.ixvonix.lib

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.database.AppDatabase
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.request.RequestManager
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.zip.ZipFile

/**
 * Loads and saves the painting data of one picture.
 *
 * Picture package: `<content dir>/<id>/content.zip` (StoragePaths.getContentDir). When the file is
 * missing it is downloaded once from the app server: the brief's `svg` field when that names a
 * `.zip` (absolute, or relative to the base URL), else `<base URL>content/<id>/content.zip`.
 * The zip holds:
 *  - `regions.json` (required):
 *    ```
 *    { "title": "Cat",                      // optional
 *      "width": 600, "height": 600,         // picture size; region points use this space
 *      "palette": ["#F4C542", "#3B7DD8"],   // colour number n is palette[n - 1]
 *      "regions": [ { "id": 0, "color": 1, "points": [x0, y0, x1, y1, ...] }, ... ] }
 *    ```
 *    Each region is a closed polygon filled with its colour number; region ids are unique.
 *  - `contour.pdf` (optional): a one-page PDF with the outlines, drawn over the regions at picture
 *    size (PdfContourView). Without it the region outlines are stroked instead.
 *
 * Beside the zip the store keeps `executed` (JSON array of the filled region ids), `preview` (PNG of
 * the painting as far as it got), `contour` (PNG of the empty outlines, for lists) and
 * `contour.pdf` (extracted, PdfRenderer needs a seekable file).
 */
object PaintingTaskStore {

    /** Receives the end of a save on the main thread. */
    abstract class SaveCallback : PaintingRepository.OnTaskSavedListener {
        abstract fun onSaved(success: Boolean)

        override fun onTaskSaved(paintingCompleted: Boolean) = onSaved(true)
    }

    private val io = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private val cache = HashMap<String, MutableLiveData<LoadResult<PaintingTask>>>()

    /** One LiveData per picture id; the first call starts loading it. */
    @JvmStatic
    fun getTaskLiveData(application: Application, taskId: String): LiveData<LoadResult<PaintingTask>> {
        synchronized(cache) {
            cache[taskId]?.let { return it }
            val data = MutableLiveData<LoadResult<PaintingTask>>(LoadResult.Companion.loading(null))
            cache[taskId] = data
            io.execute {
                val result = try {
                    LoadResult.Companion.success(load(application, taskId))
                } catch (e: Exception) {
                    CrashReporter.report(RuntimeException("load painting $taskId", e))
                    LoadResult.Companion.error<PaintingTask>(null, e.message)
                }
                data.postValue(result)
            }
            return data
        }
    }

    /** Forgets the loaded picture, so the next screen reads it from disk again. */
    @JvmStatic
    fun release(taskId: String) {
        synchronized(cache) { cache.remove(taskId) }
    }

    /**
     * Writes the filled region ids, the preview and the progress record off the main thread, then
     * refreshes the lists and tells the listener whether the painting is complete.
     */
    @JvmStatic
    fun save(context: Context, task: PaintingTask, writePreview: Boolean, listener: PaintingRepository.OnTaskSavedListener?) {
        val ids = ArrayList(task.executed)
        val brief = PaintingRepository.getTaskBrief(task.id)
        io.execute {
            var saved = true
            try {
                File(PaintingTask.getExecutedPath(context, task.id)).writeText(JSONArray(ids).toString())
                if (writePreview) {
                    writePng(task.render(false), PaintingTask.getPreviewPath(context, task.id))
                }
                // The progress record is what My Works and the lists' finished marks read; the
                // brief kept beside it is what My Works shows in a later start.
                if (ids.isNotEmpty()) {
                    brief?.let { AppDatabase.getInstance(context).taskDao().save(it) }
                    ExecuteStateRepository.save(task.id,
                        if (ids.size >= task.sectionCount) ExecuteStatus.Done else ExecuteStatus.Processing)
                }
            } catch (e: Exception) {
                CrashReporter.report(RuntimeException("save painting ${task.id}", e))
                saved = false
            }
            main.post {
                TaskRepository.refreshTasks()
                if (!saved && listener is SaveCallback) listener.onSaved(false)
                else listener?.onTaskSaved(task.executedSectionCount >= task.sectionCount)
            }
        }
    }

    /** Reads the package (downloading it first when needed) and the saved progress. */
    @JvmStatic
    fun load(context: Context, taskId: String): PaintingTask {
        val dir = PaintingTask.getTaskDir(context, taskId)
        dir.mkdirs()
        val zipFile = File(PaintingTask.getContentZipPath(context, taskId))
        if (!zipFile.exists()) {
            download(packageUrl(taskId), zipFile)
        }
        val task = ZipFile(zipFile).use { zip ->
            val json = zip.getEntry("regions.json")?.let { entry ->
                zip.getInputStream(entry).bufferedReader().use { it.readText() }
            } ?: throw IllegalStateException("content.zip of $taskId has no regions.json")
            val parsed = parse(taskId, JSONObject(json))
            zip.getEntry("contour.pdf")?.let { entry ->
                val pdf = File(dir, "contour.pdf")
                if (!pdf.exists()) {
                    zip.getInputStream(entry).use { input -> FileOutputStream(pdf).use { input.copyTo(it) } }
                }
                parsed.contourPdf = pdf
            }
            parsed
        }
        val executed = File(PaintingTask.getExecutedPath(context, taskId))
        if (executed.exists()) {
            val ids = JSONArray(executed.readText())
            for (i in 0 until ids.length()) task.executed.add(ids.getInt(i))
        }
        val contour = File(PaintingTask.getContourImagePath(context, taskId))
        if (!contour.exists()) {
            writePng(task.render(finished = false, withProgress = false), contour.path)
        }
        return task
    }

    private fun parse(taskId: String, json: JSONObject): PaintingTask {
        val palette = json.getJSONArray("palette")
        val regions = json.getJSONArray("regions")
        val sections = ArrayList<Section>(regions.length())
        for (i in 0 until regions.length()) {
            val region = regions.getJSONObject(i)
            val points = region.getJSONArray("points")
            sections.add(Section(region.optInt("id", i), region.getInt("color"),
                FloatArray(points.length()) { points.getDouble(it).toFloat() }))
        }
        val groups = sections.groupBy { it.number }.toSortedMap().map { (number, list) ->
            val color = Color.parseColor(palette.getString(number - 1))
            PaintingTask.SectionGroup(number, color, list)
        }
        return PaintingTask(taskId, json.getInt("width"), json.getInt("height"), sections, groups).apply {
            title = json.optString("title", taskId)
            jigsaw = json.optBoolean("jigsaw", false)
        }
    }

    private fun packageUrl(taskId: String): String {
        val svg = PaintingRepository.getTaskBrief(taskId)?.svg
        val path = if (svg != null && svg.endsWith(".zip")) svg else "content/$taskId/content.zip"
        return if (path.startsWith("http://") || path.startsWith("https://")) path
        else RequestManager.baseUrl() + path.removePrefix("/")
    }

    private fun download(url: String, target: File) {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP ${connection.responseCode} for $url")
            }
            // Written to a temporary name first so a broken download never passes for a package.
            val tmp = File(target.path + ".tmp")
            connection.inputStream.use { input -> FileOutputStream(tmp).use { input.copyTo(it) } }
            tmp.renameTo(target)
        } finally {
            connection.disconnect()
        }
    }

    private fun writePng(bitmap: Bitmap, path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
    }
}
