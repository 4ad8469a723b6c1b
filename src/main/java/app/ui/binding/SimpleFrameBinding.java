package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

/**
 * Binds a FrameLayout root with a RelativeLayout container. getRoot always returns the root passed
 * to the constructor.
 */
public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final c_2 progressBar;

    public SimpleFrameBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
            @NonNull c_2 progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
