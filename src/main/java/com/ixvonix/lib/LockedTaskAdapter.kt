/*
 * Shows each locked picture as a plain square image loaded by Glide, and routes its tap through
 * ClickRouter.
 */
package com.ixvonix.lib

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Locked pictures; a tap asks taskListener to unlock the picture (ClickRouter kind 10).
 */
class LockedTaskAdapter : TaskAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        // 120 density-independent pixels converted to pixels, for example 360 on a density-3
        // screen.
        val size = (120 * parent.resources.displayMetrics.density).toInt()
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = items[position]
        Glide.with(holder.itemView).load(task.getPreview(false, false)).into(holder.itemView as ImageView)
        // The listener is replaced on each bind, so a recycled row always taps the picture it
        // currently shows.
        holder.itemView.setOnClickListener(ClickRouter(10, this, task))
    }
}
