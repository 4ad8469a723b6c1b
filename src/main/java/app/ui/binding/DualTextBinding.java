/*
 * Holds a TextView root, a second TextView named text, and a variant number given by the caller.
 * getRoot's result does not depend on variant, which is kept only for callers to read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class DualTextBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text;

    public DualTextBinding(@NonNull TextView rootView, @NonNull TextView text, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        // every layout variant shares the same root view
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }
}
