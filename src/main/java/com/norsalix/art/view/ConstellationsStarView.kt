package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.norsalix.art.model.ConstellationInfo
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The star counter of the constellation board with its two actions: draw (when enough stars are
 * held and the view is enabled) and get more stars.
 */
class ConstellationsStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Listener {
        fun onDrawClick()
        fun onGetMoreStarsClick()
    }

    private val starText = AppCompatTextView(context)
    private val drawButton = AppCompatTextView(context)
    private val moreButton = AppCompatTextView(context)
    private var listener: Listener? = null

    init {
        orientation = HORIZONTAL
        drawButton.setText(R.string.constellations_draw)
        moreButton.setText(R.string.constellations_get_more_stars)
        addView(starText)
        addView(drawButton)
        addView(moreButton)
        drawButton.setOnClickListener { if (isEnabled && drawButton.isEnabled) listener?.onDrawClick() }
        moreButton.setOnClickListener { listener?.onGetMoreStarsClick() }
        refreshStars()
    }

    /** The board disables the view for a draw and enables it after one: the count is shown anew. */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshStars()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** Shows the stars held; drawing is offered only with enough for one draw. */
    fun refreshStars() {
        val info = ConstellationInfo.constellationInfo
        starText.text = info.getStars().toString()
        drawButton.isEnabled = info.hasEnoughStar(info.starsPerDraw) && !info.isAllRedeemed()
    }
}
