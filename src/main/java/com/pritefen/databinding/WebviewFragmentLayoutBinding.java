/*
 * Binds the views of a layout whose root is a LinearLayout. bind looks up the toolbar, its title,
 * the progress bar and the web view by id and keeps them in final fields for callers.
 */
package com.pritefen.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import layoutbinding.LayoutBinding;
import be.pellatix.android.news.mobile7sur7.R;

/**
 * The view binding of res/layout/webview_fragment_layout.xml: its toolbar with the title, the
 * progress bar and the web view.
 */
public final class WebviewFragmentLayoutBinding implements LayoutBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView toolbarTitle;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final WebView webview;

    private WebviewFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull ProgressBar progressBar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.progressBar = progressBar;
        this.webview = webview;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebviewFragmentLayoutBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout, and
        // requireViewById throws IllegalArgumentException for a missing id, so a mismatched layout
        // fails here at bind time.
        return new WebviewFragmentLayoutBinding((LinearLayout) rootView,
                rootView.requireViewById(R.id.toolbar), rootView.requireViewById(R.id.toolbar_title),
                rootView.requireViewById(R.id.progress_bar), rootView.requireViewById(R.id.webview));
    }
}
