/*
 * Pairs two TextViews, the first doubling as the root view, with a caller-chosen variant that
 * getRoot ignores. Both views come ready-made through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    public final int variant;
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView second;

    public TextPairBinding2(@NonNull TextView textView, @NonNull TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = textView;
        this.second = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Both branches return rootView, so any variant yields the first TextView.
        return switch(this.variant){
            case 0 -> this.rootView;
            default -> this.rootView;
        };
    }
}
