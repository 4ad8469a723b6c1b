/*
 * Gives the login module of the debug drawer typed access to the two spinners and two check boxes
 * of module_login. inflate creates the tree and hands its root to bind. bind finds each view in
 * turn and throws on the first one missing before building the binding. Through bind, every field
 * is non-null and the root is a LinearLayout.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the debug drawer's login module: environment and cluster pickers and two check boxes.
 */
public final class ModuleLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Spinner moduleLoginEnvironment;

    /**
     * moduleLoginAlias is bound as a Spinner exactly like moduleLoginEnvironment. The binding
     * keeps no link between the two selections.
     */
    @NonNull
    public final Spinner moduleLoginAlias;

    @NonNull
    public final CheckBox moduleLoginCheckboxDrawer;

    @NonNull
    public final CheckBox moduleLoginCheckboxKotlinSerialization;

    /**
     * Stores the references unchecked; only bind verifies that the views exist.
     */
    public ModuleLoginBinding(@NonNull LinearLayout rootView, @NonNull Spinner moduleLoginEnvironment, @NonNull Spinner moduleLoginAlias, @NonNull CheckBox moduleLoginCheckboxDrawer, @NonNull CheckBox moduleLoginCheckboxKotlinSerialization) {
        this.rootView = rootView;
        this.moduleLoginEnvironment = moduleLoginEnvironment;
        this.moduleLoginAlias = moduleLoginAlias;
        this.moduleLoginCheckboxDrawer = moduleLoginCheckboxDrawer;
        this.moduleLoginCheckboxKotlinSerialization = moduleLoginCheckboxKotlinSerialization;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent stays false here even when attaching, so the inflater only derives layout
        // parameters from parent and the addView below adds the view once. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.module_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleLoginBinding bind(@NonNull View rootView) {
        // Lookups run in the order environment, alias, drawer check box, serialization check box.
        // For example, with the alias spinner and the drawer check box both missing, the exception
        // names module_login_alias.
        Spinner moduleLoginEnvironment = rootView.findViewById(R.id.module_login_environment);
        if (moduleLoginEnvironment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_login_environment));
        }
        Spinner moduleLoginAlias = rootView.findViewById(R.id.module_login_alias);
        if (moduleLoginAlias == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_login_alias));
        }
        CheckBox moduleLoginCheckboxDrawer = rootView.findViewById(R.id.module_login_checkbox_drawer);
        if (moduleLoginCheckboxDrawer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_login_checkbox_drawer));
        }
        CheckBox moduleLoginCheckboxKotlinSerialization = rootView.findViewById(R.id.module_login_checkbox_kotlin_serialization);
        if (moduleLoginCheckboxKotlinSerialization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_login_checkbox_kotlin_serialization));
        }
        // The root is cast to LinearLayout only after all four lookups succeed, so a missing child
        // is reported ahead of a wrong root type.
        return new ModuleLoginBinding((LinearLayout) rootView, moduleLoginEnvironment, moduleLoginAlias, moduleLoginCheckboxDrawer, moduleLoginCheckboxKotlinSerialization);
    }
}
