/*
 * Holds the five views of the questionnaire screen, passed in once through the constructor and
 * kept in final fields for the activity to use.
 */
package com.ixvonix.lib;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.art.view.RobotoTextView;

import org.jetbrains.annotations.NotNull;

/** Views of activity_questionnaire. */
public final class QuestionnaireBinding {
    @NotNull
    public final ConstraintLayout rootView;
    @NotNull
    public final ImageView ivClose;
    @NotNull
    public final ProgressBar progressBar;
    @NotNull
    public final RobotoTextView tvTitle;
    @NotNull
    public final WebView webView;

    /**
     * Only stores the given references; nothing here checks them for null despite the annotations,
     * and no inflation or lookup happens.
     */
    public QuestionnaireBinding(@NotNull ConstraintLayout rootView, @NotNull ImageView ivClose, @NotNull ProgressBar progressBar,
                                @NotNull RobotoTextView tvTitle, @NotNull WebView webView) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
