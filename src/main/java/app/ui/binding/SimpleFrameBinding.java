/*
 * Inflates or binds the simple_frame layout, requiring four ids in a fixed order: container,
 * progress_bar, bu_toolbar and cb_container. bind stores two of the found views as they are,
 * builds a c_2 object from the progress bar, and passes the toolbar view through v_2.d. inflate
 * optionally attaches the root, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.zenrivel.zenrivel.R;

import com.google.common.reflect.v_2;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

/**
 * Binds layout simple_frame: a FrameLayout root with a RelativeLayout container holding the toolbar
 * and the content container, and a progress bar. getRoot always returns the root passed to the
 * constructor.
 */
public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RelativeLayout container;

    /**
     * Holds the c_2 object that bind builds from the found ProgressBar, not the ProgressBar
     * itself.
     */
    @NonNull
    public final c_2 progressBar;

    /**
     * Holds what v_2.d returns for the toolbar view, not the view itself.
     */
    @NonNull
    public final v_2 buToolbar;

    @NonNull
    public final FrameLayout cbContainer;

    public SimpleFrameBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout container,
            @NonNull c_2 progressBar, @NonNull v_2 buToolbar, @NonNull FrameLayout cbContainer) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.buToolbar = buToolbar;
        this.cbContainer = cbContainer;
    }

    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives the root its layout params. With attachToParent true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.simple_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleFrameBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup returns null the nested ifs fall
        // through to the throw with id naming that view. For example, a missing bu_toolbar leaves
        // id at R.id.bu_toolbar.
        int id = R.id.container;
        RelativeLayout container = rootView.findViewById(id);
        if (container != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar != null) {
                id = R.id.bu_toolbar;
                View toolbarView = rootView.findViewById(id);
                if (toolbarView != null) {
                    v_2 buToolbar = v_2.d(toolbarView);
                    id = R.id.cb_container;
                    FrameLayout cbContainer = rootView.findViewById(id);
                    if (cbContainer != null) {
                        // The root must be a FrameLayout or this cast throws ClassCastException.
                        return new SimpleFrameBinding((FrameLayout) rootView, container,
                                new c_2(progressBar, 8, null, null), buToolbar, cbContainer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
