/*
 * The companion flag isGuideShowing is set in onViewCreated and cleared in onDestroyView, so it is
 * true exactly while the guide's view exists. The "got it" tap removes the fragment, which brings
 * onDestroyView.
 */
package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * First-visit guide laid over the library. While it shows, tab taps do not move the highlight.
 */
class LibraryGuideFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_library_guide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGuideShowing = true
        view.findViewById<View>(R.id.tv_got_it)?.setOnClickListener {
            // Allowing state loss lets the removal go through even after the host saved its state;
            // the removal may then be lost on restore.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isGuideShowing = false
    }

    companion object {
        @JvmField
        var isGuideShowing: Boolean = false
    }
}
