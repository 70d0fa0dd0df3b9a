/*
 * Shows each entry of options as a full-width check box whose tick mirrors membership in items.
 * Ticking or unticking edits items, then reports the new size to listener. Set options before the
 * list is bound, since a bound position indexes straight into it.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

/** The feedback reasons as check boxes; [items] holds the checked ones in tap order. */
class FeedbackAdapter(private val activity: Activity) : RecyclerView.Adapter<FeedbackAdapter.OptionHolder>() {
    class OptionHolder(val checkBox: AppCompatCheckBox) : RecyclerView.ViewHolder(checkBox)

    @JvmField
    val items = LinkedHashSet<FeedbackOption>()

    @JvmField
    var options: List<FeedbackOption> = emptyList()

    @JvmField
    var listener: FeedbackAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder {
        val checkBox = AppCompatCheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return OptionHolder(checkBox)
    }

    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = options[position]
        // Detaches the holder's old callback first. A recycled check box still carries the lambda
        // for its previous option, and setting isChecked below would otherwise edit items for that
        // wrong option.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = activity.getString(option.textResId)
        holder.checkBox.isChecked = option in items
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) items.add(option) else items.remove(option)
            // Reports the size, not the option. Tapping A, then B, then unticking A leaves items
            // as {B} and reports 1.
            listener?.onSelectionChanged(items.size)
        }
    }

    override fun getItemCount(): Int = options.size
}
