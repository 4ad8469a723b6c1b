/*
 * Binds either of two small layouts, one inflated into a PersonaView and one into an
 * ActionChipButton, to the same three fields, with variant telling them apart: inflatePersona sets
 * 1 and inflateChip sets 0. Each factory inflates its layout, adds it to the given parent at once,
 * and then checks ids in a chain that throws on the first missing view. The id variable is what
 * names the missing view in the message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.insights.views.PersonaView;
import co.zenrivel.zenrivel.views.widgets.buttons.ActionChipButton;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;

import viewbinding.ViewBinding;

public final class PersonaChipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Field names do not match widget types: icon is a TextView and title is an ImageView in both
     * layouts.
     */
    @NonNull
    public final TextView icon;
    @NonNull
    public final ImageView title;
    @NonNull
    public final TextView subtitle;
    public final int variant;

    /**
     * tvDescription fills subtitle; every other argument fills the field of the same name.
     */
    public PersonaChipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView icon, @NonNull ImageView title, @NonNull TextView tvDescription,int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = tvDescription;
    }

    @Override
    @NonNull
    public View getRoot() {

        // Returns the same ConstraintLayout for both variants.
        return rootView;
    }

    @NonNull
    public static PersonaChipBinding inflatePersona(@NonNull LayoutInflater inflater, @NonNull PersonaView parent) {
        View rootView = inflater.inflate(2131558776, parent, false);
        // Attaching before the lookups means a missing view throws with the inflated layout
        // already inside parent.
        parent.addView(rootView);
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id = 2131363498;
        TextView textView = (TextView) J2_2.a(2131363498, rootView);
        if (textView != null) {
            id = 2131363500;
            // Checked only for presence and not kept. The persona layout has two such ids, so five
            // ids must exist for inflatePersona, against three for inflateChip.
            if (J2_2.a(2131363500, rootView) != null) {
                id = 2131363501;
                ImageView imageView = (ImageView) J2_2.a(2131363501, rootView);
                if (imageView != null) {
                    id = 2131363502;
                    if (J2_2.a(2131363502, rootView) != null) {
                        id = 2131363503;
                        TextView textView2 = (TextView) J2_2.a(2131363503, rootView);
                        if (textView2 != null) {
                            return new PersonaChipBinding(constraintLayout, textView, imageView, textView2, 1);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PersonaChipBinding inflateChip(@NonNull LayoutInflater inflater, @NonNull ActionChipButton parent) {
        View rootView = inflater.inflate(2131558443, parent, false);
        parent.addView(rootView);
        int id = 2131361891;
        TextView textView = (TextView) J2_2.a(2131361891, rootView);
        if (textView != null) {
            id = 2131363031;
            ImageView imageView = (ImageView) J2_2.a(2131363031, rootView);
            if (imageView != null) {
                id = 2131364239;
                TextView textView2 = (TextView) J2_2.a(2131364239, rootView);
                if (textView2 != null) {
                    return new PersonaChipBinding((ConstraintLayout) rootView, textView, imageView, textView2, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
