/*
 * Binds the toolbar_include layout, whose root view is itself the toolbar, so bind needs no child
 * lookup. inflate inflates detached, optionally adds the root to parent, and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/** Binding of layout toolbar_include: the toolbar a screen includes under the id toolbar. */
public final class ToolbarIncludeBinding implements ViewBinding {
    @NonNull
    public final BuToolbar rootView;
    @NonNull
    public final BuToolbar toolbar;

    public ToolbarIncludeBinding(@NonNull BuToolbar rootView, @NonNull BuToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the toolbar itself rather than parent.
        View root = inflater.inflate(R.layout.toolbar_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarIncludeBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime. A null root fails here with the message "rootView"
        // rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a BuToolbar, or this cast throws ClassCastException. Both
        // fields get this same object, so rootView and toolbar refer to one view.
        BuToolbar toolbar = (BuToolbar) rootView;
        return new ToolbarIncludeBinding(toolbar, toolbar);
    }
}
