package com.ixvonix.lib

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Locked pictures; a tap asks taskListener to unlock the picture (ClickRouter kind 10).
 */
class LockedTaskAdapter : TaskAdapter() {
    private val tasks = ArrayList<PaintingTaskBrief>()

    fun setTasks(list: List<PaintingTaskBrief>) {
        tasks.clear()
        tasks.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        val size = (120 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = tasks[position]
        Glide.with(holder.itemView).load(task.getPreview(false, false)).into(holder.itemView as ImageView)
        holder.itemView.setOnClickListener(ClickRouter(10, this, task))
    }

    override fun getItemCount(): Int = tasks.size
}
