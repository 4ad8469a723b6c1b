/*
 * Groups nine pre-built views of a form (a text input, labels, images and a progress view) around
 * a ConstraintLayout root. There is no inflate or bind, so a caller must construct it with views
 * it has already found, and getRoot returns the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.ProgressedView;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView divider;
    @NonNull
    public final v_2 overlay;
    @NonNull
    public final ProgressedView progress;

    /**
     * Parameters land in fields with other names: countryCode fills title, editTextPhone fills
     * input and arrow fills image. The two crossing parameters put the ProgressedView overlay
     * argument into progress and the v_2 progress argument into overlay.
     */
    public FormBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivIcon, @NonNull TextView countryCode, @NonNull TextView divider, @NonNull EditText editTextPhone, @NonNull ProgressedView overlay, @NonNull ImageView arrow, @NonNull ConstraintLayout container, @NonNull v_2 progress) {
        this.rootView = constraintLayout;
        this.icon = ivIcon;
        this.title = countryCode;
        this.input = editTextPhone;
        this.image = arrow;
        this.divider = divider;
        this.container = container;
        this.progress = overlay;
        this.overlay = progress;

    }

    @Override
    @NonNull
    public View getRoot() {

        return rootView;
    }
}
