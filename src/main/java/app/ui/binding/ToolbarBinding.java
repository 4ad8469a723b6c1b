/*
 * Inflates a layout with a single TextView and binds it through either of two inflate overloads,
 * both of which record variant 2. The BuToolbar overload never attaches the result, while the
 * other adds it to parent first when attachToParent is set. getRoot returns the ConstraintLayout
 * in every variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

import viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView title;


    @Override
    @NonNull
    public View getRoot() {
        return switch(this.variant){
            case 0, 1 -> rootView;
            default -> rootView;
        };
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull BuToolbar parent) {
        // parent serves only for layout params here, so the BuToolbar caller must add getRoot
        // itself.
        View inflate = inflater.inflate(2131558897, parent, false);
        TextView button = (TextView) J2_2.a(2131364149, inflate);
        if (button != null) {
            return new ToolbarBinding((ConstraintLayout) inflate, button,2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364149)));
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(2131558897, parent, false);
        // The layout is attached before the lookup, so a missing TextView throws with the layout
        // already in parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        TextView title = (TextView) J2_2.a(2131364149, inflate);
        if (title != null) {
            return new ToolbarBinding((ConstraintLayout) inflate, title, 2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131364149)));
    }

    /**
     * The TextView parameter named button fills title.
     */
    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.title = button;
    }
}
