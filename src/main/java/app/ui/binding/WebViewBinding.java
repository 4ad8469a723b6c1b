/*
 * Inflates a screen holding a BetterWebView and a toolbar, and binds them. inflate may attach the
 * root to parent. bind then checks the web view and then the toolbar, throwing on the first one
 * missing, and stores the result of v_2.d on the toolbar as extra.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView webView;

    @NonNull
    public final v_2 extra;

    /**
     * Field order differs from parameter order: instance goes to extra and webView to webView. The
     * order of assignment has no effect.
     */
    public WebViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull BetterWebView webView, @NonNull v_2 instance) {
        this.rootView = constraintLayout;
        this.extra = instance;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        BetterWebView webView = rootView.findViewById(R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webView));
        }
        View toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        // The root must be a ConstraintLayout. The toolbar itself is not kept; only what v_2.d
        // returns for it is stored.
        return new WebViewBinding((ConstraintLayout) rootView, webView, v_2.d(toolbar));
    }
}
