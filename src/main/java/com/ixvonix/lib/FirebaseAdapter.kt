/*
 * Lists each key in keys as one full-width text row reading "key: value", with the value looked up
 * in map. Rows follow the order of keys, not of map.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of "key: value" for the remote config values shown by FirebaseVerificationActivity. */
class FirebaseAdapter(private val activity: Activity) : RecyclerView.Adapter<FirebaseAdapter.RowHolder>() {
    class RowHolder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    @JvmField
    val map = HashMap<Any?, Any?>()

    @JvmField
    val keys = ArrayList<Any?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = AppCompatTextView(activity)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val key = keys[position]
        // A key absent from map, or mapped to null, prints as "key: null" through string
        // templating.
        holder.text.text = "$key: ${map[key]}"
    }

    override fun getItemCount(): Int = keys.size
}
