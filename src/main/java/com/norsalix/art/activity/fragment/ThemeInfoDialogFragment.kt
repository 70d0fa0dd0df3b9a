/*
 * Inflates the theme info layout and titles it with the picture's theme name, or with its title
 * when there is no theme name.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/** The theme or module of a picture, with an "explore" button wired by its observer. */
class ThemeInfoDialogFragment : DialogFragment() {
    /**
     * Must be set before the view is created; later changes do not update the title.
     */
    @JvmField
    var taskBrief: PaintingTaskBrief? = null

    /**
     * Both are set in onViewCreated; reading either before the view exists throws, as lateinit
     * does.
     */
    lateinit var tvTitle: View
    lateinit var tvExplore: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_theme_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvExplore = view.findViewById(R.id.tv_explore)
        (tvTitle as? AppCompatTextView)?.text = taskBrief?.themeName ?: taskBrief?.title
    }
}
