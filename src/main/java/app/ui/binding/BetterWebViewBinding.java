/*
 * Binds a layout that is merged straight into a parent. inflate adds the layout's children to the
 * parent, so the parent itself becomes the binding's root, and bind then finds the progress bar
 * and the web view inside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.BaseWebView;

/**
 * Binds better_web_view, merged into its parent: the page's load progress bar and the web view.
 */
public final class BetterWebViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final BaseWebView webView;

    private BetterWebViewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
            @NonNull BaseWebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BetterWebViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, which leaves no separate layout root to
        // return.
        inflater.inflate(R.layout.better_web_view, parent);
        return bind(parent);
    }

    @NonNull
    public static BetterWebViewBinding bind(@NonNull View rootView) {
        // Each view is checked before the binding is built; a missing one throws
        // NullPointerException naming its resource id, so no half-filled binding is ever created.
        ProgressBar progressBar = rootView.findViewById(R.id.web_view_progress);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.web_view_progress));
        }
        BaseWebView webView = rootView.findViewById(R.id.web_view_content);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.web_view_content));
        }
        return new BetterWebViewBinding(rootView, progressBar, webView);
    }
}
