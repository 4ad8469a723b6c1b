/*
 * Holds a LinearLayout root and a verticalBar of type v_2, both stored as given by the
 * constructor; getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class LinearCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final v_2 verticalBar;

    public LinearCardBinding(@NonNull LinearLayout rootView,
            @NonNull v_2 verticalBar) {
        this.rootView = rootView;
        this.verticalBar = verticalBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
