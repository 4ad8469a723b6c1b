/*
 * Holds a ConstraintLayout root with a BuToolbar and a SwitchCompat, all stored as given by the
 * constructor. getRoot returns the root, and callers read or listen to the switch state directly
 * through toolbarSwitch.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import viewbinding.ViewBinding;

public final class SwitchToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BuToolbar toolbar;

    @NonNull
    public final SwitchCompat toolbarSwitch;

    public SwitchToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull BuToolbar toolbar, @NonNull SwitchCompat toolbarSwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarSwitch = toolbarSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
