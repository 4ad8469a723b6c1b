/*
 * Gives the session-details module of the debug drawer typed access to the two buttons in
 * module_session_details. inflate creates the tree, attaches it when asked and passes its root to
 * bind. bind looks up the arguments button and then the reload button, and throws on the first one
 * missing. The resulting binding holds the root LinearLayout and both buttons, all final.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the debug drawer's session-details module.
 */
public final class ModuleSessionDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button moduleSessionDetailsButtonArguments;

    @NonNull
    public final Button moduleSessionDetailsButtonReload;

    /**
     * No lookup or null check happens here, so callers that skip bind must pass real views
     * themselves.
     */
    public ModuleSessionDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button moduleSessionDetailsButtonArguments, @NonNull Button moduleSessionDetailsButtonReload) {
        this.rootView = rootView;
        this.moduleSessionDetailsButtonArguments = moduleSessionDetailsButtonArguments;
        this.moduleSessionDetailsButtonReload = moduleSessionDetailsButtonReload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleSessionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment, so the root gets no parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleSessionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToParent false yields layout parameters for that parent
        // without adding the view. The addView below then attaches it at most once.
        View root = inflater.inflate(R.layout.module_session_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModuleSessionDetailsBinding bind(@NonNull View rootView) {
        // If both buttons are missing, the exception names
        // module_session_details_button_arguments, because it is checked first.
        Button moduleSessionDetailsButtonArguments = rootView.findViewById(R.id.module_session_details_button_arguments);
        if (moduleSessionDetailsButtonArguments == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_session_details_button_arguments));
        }
        Button moduleSessionDetailsButtonReload = rootView.findViewById(R.id.module_session_details_button_reload);
        if (moduleSessionDetailsButtonReload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.module_session_details_button_reload));
        }
        return new ModuleSessionDetailsBinding((LinearLayout) rootView, moduleSessionDetailsButtonArguments, moduleSessionDetailsButtonReload);
    }
}
