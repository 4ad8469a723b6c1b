/*
 * Binds the views of a list item in one of two layouts, recorded in variant: variant 0 is built
 * around a MaterialCardView and variant 1 around a ConstraintLayout root. inflate produces variant
 * 1 by resolving eleven child views through find, which throws on the first missing id. getRoot
 * then returns the card for variant 0 and root otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.ManageItemChevronView;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBinding;

public final class ManageItemBinding implements ViewBinding {
    /**
     * Several fields are typed View because their widget differs by variant. card is a
     * CircleImageView in variant 1 and a MaterialCardView in variant 0, and value is a TextView in
     * variant 1 and a ManageItemChevronView in variant 0.
     */
    public final View card;
    public final TextView title;
    public final View divider;
    public final View group;
    public final View avatarCard;
    public final ConstraintLayout root;
    public final View value;
    public final View content;
    public final TextView subtitle;
    public final View group2;
    public final View image;
    public final TextView caption;
    public final int variant;

    @Override
    @NonNull
    public View getRoot() {
        return switch(this.variant){
            // The cast relies on variant 0 having stored a MaterialCardView in card. Variant 1
            // stores a CircleImageView there, which is why it falls through to root instead.
            case 0 -> (MaterialCardView) card;
            default -> root;
        };
    }

    /**
     * Both constructors take twelve views, and Java picks between them by the first argument's
     * type: a ConstraintLayout first selects this one and variant 1.
     */
    public ManageItemBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView card, @NonNull TextView title, @NonNull TextView subtitle, @NonNull View divider, @NonNull TextView caption, @NonNull TextView avatarCard, @NonNull TextView group, @NonNull LinearLayout content, @NonNull ConstraintLayout group2, @NonNull TextView value, @NonNull TextView image) {
        variant = 1;
        this.root = root;
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
        this.caption = caption;
        this.avatarCard = avatarCard;
        this.group = group;
        this.content = content;
        this.group2 = group2;
        this.value = value;
        this.image = image;
    }

    public ManageItemBinding(@NonNull MaterialCardView card, @NonNull TextView title, @NonNull View divider, @NonNull Group group, @NonNull MaterialCardView avatarCard, @NonNull ConstraintLayout root, @NonNull ManageItemChevronView value, @NonNull Group content, @NonNull TextView subtitle, @NonNull Group group2, @NonNull ImageView image, @NonNull TextView caption) {
        variant=0;
        this.card = card;
        this.title = title;
        this.divider = divider;
        this.group = group;
        this.avatarCard=avatarCard;
        this.root=root;
        this.value=value;
        this.content= content;
        this.subtitle=subtitle;
        this.group2=group2;
        this.image=image;
        this.caption= caption;
    }

    /**
     * Inflates the session card layout (variant 1); it is added to parent only when attachToParent
     * is set.
     */
    @NonNull
    public static ManageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.manage_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments are matched to the variant 1 constructor by position, so ids and fields
        // differ. session_card_start goes to subtitle, session_card_until to caption,
        // session_card_coach_name to avatarCard and session_card_recurrence to image.
        return new ManageItemBinding((ConstraintLayout) view,
                find(view, R.id.session_card_avatar), find(view, R.id.session_card_title),
                find(view, R.id.session_card_start), find(view, R.id.session_card_divider),
                find(view, R.id.session_card_until), find(view, R.id.session_card_coach_name),
                find(view, R.id.session_card_label), find(view, R.id.session_card_content),
                find(view, R.id.session_card_coach), find(view, R.id.session_card_duration),
                find(view, R.id.session_card_recurrence));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        View found = view.findViewById(id);
        if (found == null) {
            // Throws with the resource name of the missing id. Only the first missing view is
            // reported, since argument evaluation in inflate stops at the throw.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return (T) found;
    }
}
