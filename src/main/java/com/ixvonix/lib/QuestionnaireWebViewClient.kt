package com.ixvonix.lib

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.norsalix.art.activity.QuestionnaireActivity

/** Shows the progress bar while a page loads and hides it when the page is done. */
class QuestionnaireWebViewClient(
    private val activity: QuestionnaireActivity,
    private val progressBar: ProgressBar,
) : WebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        progressBar.visibility = View.GONE
    }
}
