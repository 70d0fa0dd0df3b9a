/*
 * Mirrors the web page's load progress on the progress bar, showing the bar while loading and
 * hiding it once loading completes.
 */
package com.ixvonix.lib

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.norsalix.art.activity.QuestionnaireActivity

/** Moves the progress bar with the page's load progress. */
class QuestionnaireChromeClient(
    private val activity: QuestionnaireActivity,
    private val progressBar: ProgressBar,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        progressBar.progress = newProgress
        // Hidden at 100 and shown again for any lower value, so the next navigation brings the bar
        // back.
        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
    }
}
