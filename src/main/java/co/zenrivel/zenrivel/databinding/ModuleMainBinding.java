/*
 * Gives the main-screen module of the debug drawer typed access to the single check box in
 * module_main. inflate creates and optionally attaches the tree. bind finds the check box, throws
 * if it is absent, and wraps it together with the root LinearLayout.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the debug drawer's main-screen module.
 */
public final class ModuleMainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox moduleMainCheckboxNpsForce;

    /**
     * Stores both references unchecked; bind is the path that proves the check box exists.
     */
    public ModuleMainBinding(@NonNull LinearLayout rootView, @NonNull CheckBox moduleMainCheckboxNpsForce) {
        this.rootView = rootView;
        this.moduleMainCheckboxNpsForce = moduleMainCheckboxNpsForce;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Attachment happens once, through addView,
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.module_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleMainBinding bind(@NonNull View rootView) {
        CheckBox moduleMainCheckboxNpsForce = rootView.findViewById(R.id.module_main_checkbox_nps_force);
        if (moduleMainCheckboxNpsForce == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_main_checkbox_nps_force));
        }
        // The root is cast only after the lookup succeeds, so a missing check box is reported
        // ahead of a root that is not a LinearLayout.
        return new ModuleMainBinding((LinearLayout) rootView, moduleMainCheckboxNpsForce);
    }
}
