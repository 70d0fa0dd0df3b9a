/*
 * Shows a web page named by the extra_url intent extra inside an in-app WebView. onCreate inflates
 * the layout, binds its four child views into a QuestionnaireBinding, and closes the screen when
 * the URL is missing or not http or https. A URL containing "facebook" is handed to the
 * com.facebook.katana package when that package is installed; if it is not installed, or starting
 * it throws, the page loads like any other with JavaScript and DOM storage on and file access off.
 * Web and chrome clients share the progress bar, the close icon finishes the screen after a 200 ms
 * debounce, and onKeyDown lets BACK step through page history first.
 */
package com.norsalix.art.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvonix.lib.Checks;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.OneArgFunction;
import com.ixvonix.lib.QuestionnaireBinding;
import com.ixvonix.lib.QuestionnaireChromeClient;
import com.ixvonix.lib.QuestionnaireWebViewClient;
import com.ixvonix.lib.StringExt;
import com.ixvonix.lib.ViewUtils;
import com.norsalix.art.view.RobotoTextView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.jetbrains.annotations.Nullable;

public final class QuestionnaireActivity extends BaseAdActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set only once all four children are found; the webView field below holds binding.webView for
     * the later steps.
     */
    public QuestionnaireBinding binding;
    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the view is attached only by setContentView below.
        View view = getLayoutInflater()
                .inflate(com.paint.by.numbers.coloring.book.theme.joker.R.layout.activity_questionnaire, null, false);
        // id of the child being looked up, reported if it is missing
        int missingId = com.ironsource.sdk.mediation.R.id.iv_close;
        ImageView closeView = (ImageView) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.iv_close);
        if (closeView != null) {
            // Each lookup moves missingId on before the next one, so a failure reports the first
            // view not found; e.g. a layout without progress_bar names that id.
            missingId = com.ironsource.sdk.mediation.R.id.progress_bar;
            ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.progress_bar);
            if (progressView != null) {
                missingId = com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_title;
                RobotoTextView titleView = (RobotoTextView) ViewBindings.findChildViewById(view,
                        com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_title);
                if (titleView != null) {
                    missingId = com.paint.by.numbers.coloring.book.theme.joker.R.id.web_view;
                    WebView webContentView = (WebView) ViewBindings.findChildViewById(view,
                            com.paint.by.numbers.coloring.book.theme.joker.R.id.web_view);
                    if (webContentView != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        this.binding = new QuestionnaireBinding(rootView, closeView, progressView, titleView, webContentView);
                        setContentView(rootView);
                        QuestionnaireBinding binding = this.binding;
                        if (binding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        WebView webView = binding.webView;
                        Checks.checkExpressionValue(webView, "binding.webView");
                        this.webView = webView;
                        String url = getIntent().getStringExtra("extra_url");
                        // A null or empty extra finishes at once; the return matters because
                        // finish() does not stop the rest of onCreate.
                        if (url == null || url.length() == 0) {
                            finish();
                            return;
                        }
                        // Only http and https pass isWebUrl, so e.g. a file: or javascript: URL
                        // closes the screen before anything loads.
                        if (!isWebUrl(url)) {
                            finish();
                            return;
                        }
                        if (StringExt.contains(url, "facebook", false)) {
                            boolean facebookInstalled;
                            try {
                                // getApplicationInfo throws when the package is absent, and the
                                // catch turns that into facebookInstalled = false.
                                getApplicationContext().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                                facebookInstalled = true;
                            } catch (Exception e) {
                                Log.e("paintColor", "facebook application does not installed in this device");
                                facebookInstalled = false;
                            }
                            if (facebookInstalled) {
                                try {
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setData(Uri.parse("fb://facewebmodal/f?href=" + url));
                                    // startActivitySafely returns quietly for a null intent; an
                                    // exception from startActivity, e.g. when no app handles the
                                    // link, lands in the catch below and the page loads here
                                    // instead.
                                    startActivitySafely(this, intent);
                                    finish();
                                    return;
                                } catch (Exception e) {
                                    // fall back to the in-app web view
                                }
                            }
                        }
                        webView = this.webView;
                        if (webView == null) {
                            Checks.throwUninitialized("webView");
                            throw null;
                        }
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        // Mixed content is never allowed, so http subresources on an https page
                        // are blocked; wide viewport with overview mode fits wide pages to the
                        // screen, and zoom works by gesture with the on-screen controls hidden.
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setDisplayZoomControls(false);
                        settings.setDomStorageEnabled(true);
                        settings.setAllowFileAccess(false);
                        settings.setLoadsImagesAutomatically(true);
                        settings.setJavaScriptCanOpenWindowsAutomatically(true);
                        settings.setDefaultTextEncodingName("UTF-8");
                        binding = this.binding;
                        if (binding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        ProgressBar progressBar = binding.progressBar;
                        Checks.checkExpressionValue(progressBar, "binding.progressBar");
                        webView = this.webView;
                        if (webView == null) {
                            Checks.throwUninitialized("webView");
                            throw null;
                        }
                        // Both clients get this activity and the same progress bar, and they are
                        // set before loadUrl so the first load already reports to them.
                        webView.setWebViewClient(new QuestionnaireWebViewClient(this, progressBar));
                        webView = this.webView;
                        if (webView == null) {
                            Checks.throwUninitialized("webView");
                            throw null;
                        }
                        webView.setWebChromeClient(new QuestionnaireChromeClient(this, progressBar));
                        webView = this.webView;
                        if (webView == null) {
                            Checks.throwUninitialized("webView");
                            throw null;
                        }
                        webView.loadUrl(url);
                        binding = this.binding;
                        if (binding == null) {
                            Checks.throwUninitialized("binding");
                            throw null;
                        }
                        ImageView ivClose = binding.ivClose;
                        Checks.checkExpressionValue(ivClose, "binding.ivClose");
                        final class CloseClickHandler extends LambdaBase implements OneArgFunction {
                            @Override
                            public final Object invoke(Object clicked) {
                                Checks.checkParameter((View) clicked, "it");
                                QuestionnaireActivity.this.finish();
                                return EventTrackerHolder.instance;
                            }

                            CloseClickHandler() {
                                super(1);
                            }
                        }
                        // Clicks on the close icon pass through a 200 ms debounce before the
                        // handler finishes the activity.
                        ViewUtils.setDebouncedClick(200L, ivClose, new CloseClickHandler());
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onKeyDown(int keyCode, @Nullable KeyEvent event) {
        // BACK walks back through the page history first, and only with no history left does the
        // default handling close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = this.webView;
            if (webView == null) {
                Checks.throwUninitialized("webView");
                throw null;
            }
            if (webView.canGoBack()) {
                webView = this.webView;
                if (webView == null) {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
                webView.goBack();
                // Returning true consumes the key so the activity stays open on the earlier page.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Logs the call, does nothing for a null intent, and otherwise reports the intent to
     * BrandSafetyUtils.detectAdClick under the "bolts" tag before starting it with the given
     * context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { DetectTouchUtils.activityOnTouch("bolts", ev); return super.dispatchTouchEvent(ev); }
}
