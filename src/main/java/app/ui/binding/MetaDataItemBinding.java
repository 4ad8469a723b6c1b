/*
 * Inflates a small row with an image and a text into a MetaDataView and binds both, always with
 * variant 0. The lookups form a short chain in which id holds the id being tried, so a failure
 * names the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.MetaDataView;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

import viewbinding.ViewBinding;

public final class MetaDataItemBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    public MetaDataItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MetaDataItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull MetaDataView parent) {
        View rootView = inflater.inflate(2131558724, parent, false);
        // The row is added to parent before any lookup, so if a required view is missing, the
        // exception is thrown with the row already attached.
        parent.addView(rootView);
        int id = 2131363042;
        ImageView imageView = (ImageView) J2_2.a(2131363042, rootView);
        if (imageView != null) {
            id = 2131363252;
            TextView textView = (TextView) J2_2.a(2131363252, rootView);
            if (textView != null) {
                // getRoot ignores variant, so the 0 passed here has no effect on the returned
                // view.
                return new MetaDataItemBinding((ConstraintLayout) rootView, imageView, textView, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
