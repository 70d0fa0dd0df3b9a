/*
 * Builds its children in code, and addView order sets the drawing order. From bottom to top:
 * full-size background, back and front cards centred, title at the top, action at the bottom, and
 * the full-size foreground above all. The overlay starts GONE, and a tap on its empty area hides
 * it again. The action starts disabled and setTask disables it again. Its click runs the lambda
 * from setListener, and cardActionView is public.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.ixvonix.lib.ConstellationType
import com.ixvonix.lib.isContextAlive
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The overlay that reveals a won constellation: glow behind and in front, the card back that
 * flips to the picture, its title and a "paint" action.
 */
class ConstellationsRewardTaskAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val revealBackground: View = View(context)
    val revealForeground: View = View(context)
    val cardBackView: AppCompatImageView = AppCompatImageView(context)
    val cardFrontView: AppCompatImageView = AppCompatImageView(context)
    val cardTitleView: AppCompatTextView = AppCompatTextView(context)
    val cardActionView: AppCompatTextView = AppCompatTextView(context)

    private var brief: PaintingTaskBrief? = null
    private var type: ConstellationType? = null
    private var listener: (() -> Unit)? = null

    init {
        visibility = GONE
        val match = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(revealBackground, match)
        addView(cardBackView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(cardFrontView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(cardTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.TOP))
        addView(cardActionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM))
        // Added last, so it is drawn over the cards and text.
        addView(revealForeground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        cardActionView.setText(R.string.spd_event_item_color)
        cardActionView.isEnabled = false
        // The listener is read at click time, so a click before setListener does nothing.
        cardActionView.setOnClickListener { listener?.invoke() }
        // The action view consumes its own clicks. Taps anywhere else on the overlay hide it.
        setOnClickListener { visibility = GONE }
    }

    fun setListener(action: () -> Unit) {
        listener = action
    }

    fun setConstellation(constellation: ConstellationType) {
        type = constellation
        // Lowercases the name and capitalises only the first character. For example, "GREAT_BEAR"
        // becomes "Great_bear", and the underscore is kept.
        cardTitleView.text = constellation.name.lowercase().replaceFirstChar { it.uppercase() }
    }

    fun getTaskBrief(): PaintingTaskBrief? = brief

    fun setTask(task: PaintingTaskBrief) {
        brief = task
        // Each new task puts the action back in its disabled state.
        cardActionView.isEnabled = false
        // Skips the load when the context is no longer alive, since Glide.with refuses a destroyed
        // Activity.
        if (context.isContextAlive()) {
            Glide.with(context).load(task.getPreview(false, true)).into(cardFrontView)
        }
    }
}
