/*
 * Inflates the fragment host layout, whose CoordinatorLayout root carries a FragmentContainerView
 * found by the content id. inflate hands the fresh root to bind, which can also wrap a view
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FragmentContainerView content;

    public FragmentHostBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FragmentContainerView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params;
        // whoever attaches the view supplies them.
        return bind(inflater.inflate(R.layout.fragment_host, null, false));
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // The root must be a CoordinatorLayout or the cast throws ClassCastException.
        return new FragmentHostBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.content));
    }
}
