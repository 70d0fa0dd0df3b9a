package com.norsalix.art.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.ixvonix.lib.Section
import com.ixvonix.lib.StoragePaths
import java.io.File

/**
 * A picture being painted: its numbered regions (sections) grouped by colour number, and which of
 * them are already filled. PaintingTaskStore builds it from the picture package (content.zip) and
 * saves the filled set back beside it.
 */
class PaintingTask(
    val id: String,
    private val width: Int,
    private val height: Int,
    val sections: List<Section>,
    val groupList: List<SectionGroup>,
) {
    fun interface OnActivatedGroupChangedListener {
        fun onActivatedGroupChanged(group: Int, isLocked: Boolean)
    }

    /** All regions of one colour number. */
    class SectionGroup(val groupId: Int, val color: Int, val sections: List<Section>)

    var title: String = id
    var jigsaw = false

    /** Ids of the filled sections, in the order they were filled. */
    val executed: MutableSet<Int> = LinkedHashSet()

    /** The contour page extracted from the package, or null when the package has none. */
    var contourPdf: File? = null

    var onActivatedGroupChangedListener: OnActivatedGroupChangedListener? = null

    private var needLockColor = false

    /** Colour number the user paints with; -1 while none is picked. */
    @set:JvmName("assignActivatedGroup")
    var activatedGroup: Int = groupList.firstOrNull()?.groupId ?: -1
        set(value) {
            if (field == value) return
            field = value
            onActivatedGroupChangedListener?.onActivatedGroupChanged(value, isGroupLocked(value))
        }

    fun setActivatedGroup(group: Int) {
        activatedGroup = group
    }

    val sectionCount: Int
        get() = sections.size

    val executedSectionCount: Int
        get() = executed.size

    /** The filled sections in the order they were filled, for replays. */
    val executedSectionList: List<Section>
        get() {
            val byId = sections.associateBy { it.id }
            return executed.mapNotNull { byId[it] }
        }

    val sectionGroupSet: Set<SectionGroup>
        get() = LinkedHashSet(groupList)

    val executeStatus: ExecuteStatus
        get() = when {
            executed.isEmpty() -> ExecuteStatus.None
            executed.size >= sections.size -> ExecuteStatus.Done
            else -> ExecuteStatus.Processing
        }

    fun getWidth(): Int = width

    fun getHeight(): Int = height

    fun isJigsaw(): Boolean = jigsaw

    fun setNeedLockColor(need: Boolean) {
        needLockColor = need
    }

    /** With colour locking on, the last group stays locked until it is unlocked (by an ad). */
    fun isGroupLocked(group: Int): Boolean =
        needLockColor && groupList.size > 1 && groupList.last().groupId == group

    fun getSectionGroupById(groupId: Int): SectionGroup? = groupList.find { it.groupId == groupId }

    fun getGroupSectionCount(groupId: Int): Int = getSectionGroupById(groupId)?.sections?.size ?: 0

    fun getGroupExecutedCount(groupId: Int): Int =
        getSectionGroupById(groupId)?.sections?.count { it.id in executed } ?: 0

    fun isExecuted(section: Section): Boolean = section.id in executed

    /** Marks the section filled; false when it already was. */
    fun execute(section: Section): Boolean = executed.add(section.id)

    /** The topmost section under a point in picture coordinates. */
    fun findSection(x: Float, y: Float): Section? = sections.lastOrNull { it.contains(x, y) }

    /** A random empty region that may be painted now (not of a locked colour), or null. */
    fun randomlySelectUnexecutedSection(): Section? =
        sections.filter { it.id !in executed && !isGroupLocked(it.number) }.randomOrNull()

    fun colorOf(section: Section): Int = getSectionGroupById(section.number)?.color ?: Color.LTGRAY

    fun getPreviewPath(context: Context): String = getPreviewPath(context, id)

    /** The saved preview when there is one, otherwise the picture drawn from its filled regions. */
    fun getFinishImage(context: Context): Bitmap? {
        val preview = File(getPreviewPath(context))
        if (preview.exists()) {
            BitmapFactory.decodeFile(preview.path)?.let { return it }
        }
        return render(false)
    }

    /**
     * Draws the picture with its outlines: every region filled when finished is true, else the
     * filled ones (none when withProgress is false, which gives the empty contour).
     */
    @JvmOverloads
    fun render(finished: Boolean, withProgress: Boolean = true): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        for (section in sections) {
            if (finished || (withProgress && isExecuted(section))) {
                fill.color = colorOf(section)
                canvas.drawPath(section.getPath(), fill)
            }
        }
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.DKGRAY
            strokeWidth = (width / 500f).coerceAtLeast(1f)
        }
        for (section in sections) {
            canvas.drawPath(section.getPath(), stroke)
        }
        return bitmap
    }

    companion object {
        @JvmStatic
        fun getTaskDir(context: Context, id: String): File = File(StoragePaths.getContentDir(context), id)

        @JvmStatic
        fun getContentZipPath(context: Context, id: String): String = File(getTaskDir(context, id), "content.zip").path

        @JvmStatic
        fun getExecutedPath(context: Context, id: String): String = File(getTaskDir(context, id), "executed").path

        @JvmStatic
        fun getPreviewPath(context: Context, id: String): String = File(getTaskDir(context, id), "preview").path

        @JvmStatic
        fun getContourImagePath(context: Context, id: String): String = File(getTaskDir(context, id), "contour").path

        @JvmStatic
        fun getAnimData(context: Context, id: String): String = File(getTaskDir(context, id), "anim.json").path

        @JvmStatic
        fun getAnimGif(context: Context, id: String): String = File(getTaskDir(context, id), "anim.gif").path

        @JvmStatic
        fun getAnimImagesFolder(context: Context, id: String): String = File(getTaskDir(context, id), "anim_images").path
    }
}
