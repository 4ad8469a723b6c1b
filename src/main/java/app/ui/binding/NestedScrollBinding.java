package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import io.ktor.client.plugins.api.c_2;

import viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final c_2 overlay;

    /**
     * The c_2 argument named progress is stored as overlay. getRoot returns the RelativeLayout,
     * never the NestedScrollView.
     */
    public NestedScrollBinding(@NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView nestedScrollView, @NonNull c_2 progress) {
        this.rootView = relativeLayout;
        this.scrollView = nestedScrollView;
        this.overlay = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
