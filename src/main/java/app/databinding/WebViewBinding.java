/*
 * Binds the web view screen layout: bind finds the progress bar, toolbar title, WebView and
 * toolbar under a LinearLayout root, in that order. It builds the binding from them or throws a
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import be.pellatix.android.news.mobile7sur7.R;

import layoutbinding.LayoutBinding;
import layoutbinding.LayoutViews;

/**
 * A class used to access view elements and its attributes without using
 * {@code findViewById} calls
 */
public final class WebViewBinding implements LayoutBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final WebView webView;

    @NonNull
    public final Toolbar toolbar;

    public WebViewBinding(@NonNull LinearLayout rootLayout, @NonNull ProgressBar progressBar, @NonNull TextView toolbarTitle, @NonNull WebView webView, @NonNull Toolbar toolbar) {
        this.rootLayout     = rootLayout;
        this.progressBar    = progressBar;
        this.toolbarTitle   = toolbarTitle;
        this.webView        = webView;
        this.toolbar        = toolbar;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; for example, a missing toolbar leaves id at
        // R.id.webviewToolbar, which the error message names.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) LayoutViews.findChildView(rootView, id);
            if (progressBar != null) {
                id = R.id.toolbar_title;
                TextView toolbarTitle = (TextView) LayoutViews.findChildView(rootView, id);
                if (toolbarTitle != null) {
                    id = R.id.webview;
                    // Each cast fails with ClassCastException if the view found has another class.
                    WebView webView = (WebView) LayoutViews.findChildView(rootView, id);
                    if (webView != null) {
                        id = R.id.webviewToolbar;
                        Toolbar toolbar = (Toolbar) LayoutViews.findChildView(rootView, id);
                        if (toolbar != null) {
                            // The root must be a LinearLayout, or the cast throws.
                            return new WebViewBinding((LinearLayout) rootView, progressBar, toolbarTitle, webView, toolbar);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the id's resource name in
        // package:type/name form.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
