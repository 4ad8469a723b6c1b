/*
 * Turns the fragment_debug layout into typed references. inflate builds the view tree and passes
 * its root to bind, which finds the title and modules views and throws if either is absent. The
 * references are final, so a binding keeps the views it was built with, and getRoot returns that
 * same root LinearLayout on every call.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the debug drawer: a title and the list its modules are added to.
 */
public final class FragmentDebugBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout modules;

    public FragmentDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout modules) {
        this.rootView = rootView;
        this.title = title;
        this.modules = modules;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root layout parameters for that
        // parent without adding it. The addView below then attaches it once, and parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        LinearLayout modules = rootView.findViewById(R.id.modules);
        if (modules == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.modules));
        }
        // The root is cast only after both lookups succeed, so a missing child is reported ahead
        // of a root that is not a LinearLayout.
        return new FragmentDebugBinding((LinearLayout) rootView, title, modules);
    }
}
