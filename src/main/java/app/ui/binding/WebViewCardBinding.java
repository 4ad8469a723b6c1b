package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.BetterWebView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

/**
 * Binds a BetterWebView body and a header reference on a ConstraintLayout root. getRoot returns
 * the root rather than the web view.
 */
public final class WebViewCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BetterWebView body;

    @NonNull
    public final v_2 webViewHeader;

    public WebViewCardBinding(@NonNull ConstraintLayout rootView, @NonNull BetterWebView body,
            @NonNull v_2 webViewHeader) {
        this.rootView = rootView;
        this.body = body;
        this.webViewHeader = webViewHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
