/*
 * Binds the views of three different card layouts into one class, with variant recording which
 * constructor filled the fields. inflateCard builds variant 0 and inflateCheckable builds variant
 * 1; each inflates its layout and walks a fixed chain of id lookups that stops at the first null
 * and throws. A third constructor takes ready-made objects for variant 2, and a fourth sets only
 * the variant. The same field holds different types in different variants, so callers must read
 * variant before casting any field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.settings.ScreenBinding;

import com.google.android.gms.internal.mlkit_vision_common.J2_2;
import com.google.android.material.imageview.ShapeableImageView;

import viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

    /**
     * Every view field is declared as Object because its type depends on the variant. For example,
     * icon is an ImageView in variants 0 and 1 but a ScreenBinding in variant 2, while title is a
     * TextView in all three.
     */
    public Object root;
    public Object card;
    public Object icon;
    public Object actionImage;
    public Object title;
    public Object divider;
    public Object subtitle;
    public Object thumbnail;
    public Object badge;
    public Object label;
    public Object checkBox;

    @Override
    @NonNull
    public View getRoot() {
        // Every branch casts root to ConstraintLayout. A binding made with the int-only
        // constructor has a null root, so getRoot returns null for it.
        return switch(this.variant){
            case 0,1 -> (ConstraintLayout) root;
            default -> (ConstraintLayout) root;
        };
    }

    @NonNull
    public static CardItemBinding inflateCard(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated against parent for layout params only and is never attached, so
        // the caller must add getRoot to a container itself.
        View root = inflater.inflate(2131558813, parent, false);
        // id always holds the id about to be looked up, so when a lookup in the chain returns
        // null, the thrown message names that view. For example, if the card lookup fails, id was
        // just set to the card's id, and no later view is looked up.
        int id = 2131361837;
        ShapeableImageView bodyCaption = (ShapeableImageView) J2_2.a(2131361837, root);
        if (bodyCaption != null) {
            id = 2131361839;
            TextView bodyMeta = (TextView) J2_2.a(2131361839, root);
            if (bodyMeta != null) {
                id = 2131361840;
                TextView bodySecondary = (TextView) J2_2.a(2131361840, root);
                if (bodySecondary != null) {
                    id = 2131361847;
                    TextView bodyTag = (TextView) J2_2.a(2131361847, root);
                    if (bodyTag != null) {
                        id = 2131361850;
                        TextView bodyText = (TextView) J2_2.a(2131361850, root);
                        if (bodyText != null) {
                            id = 2131362050;
                            CardView cardItem = (CardView) J2_2.a(2131362050, root);
                            if (cardItem != null) {
                                // The root is reused: it is passed both as root and as the
                                // cardRoot argument, so in variant 0 checkBox and root refer to
                                // the same ConstraintLayout.
                                ConstraintLayout cardRoot = (ConstraintLayout) root;
                                id = 2131363238;
                                ImageView ivIcon = (ImageView) J2_2.a(2131363238, root);
                                if (ivIcon != null) {
                                    id = 2131363371;
                                    TextView tvCheckbox = (TextView) J2_2.a(2131363371, root);
                                    if (tvCheckbox != null) {
                                        id = 2131364360;
                                        ImageView vIcon = (ImageView) J2_2.a(2131364360, root);
                                        if (vIcon != null) {
                                            // Argument order matters because the variant 0
                                            // constructor maps parameters to fields by position,
                                            // not by name: bodyCaption goes to divider, bodyText
                                            // to badge and tvCheckbox to actionImage.
                                            return new CardItemBinding(cardRoot, bodyCaption, bodyMeta, bodySecondary, bodyTag, bodyText, cardItem, cardRoot, ivIcon, tvCheckbox, vIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the last id tried
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardItemBinding inflateCheckable(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(2131558849, parent, false);
        int id = 2131362906;
        ImageView icon = (ImageView) J2_2.a(2131362906, root);
        if (icon != null) {
            id = 2131362907;
            CardView card = (CardView) J2_2.a(2131362907, root);
            if (card != null) {
                id = 2131362908;
                CheckBox checkBox = (CheckBox) J2_2.a(2131362908, root);
                if (checkBox != null) {
                    id = 2131362909;
                    TextView title = (TextView) J2_2.a(2131362909, root);
                    if (title != null) {
                        id = 2131362910;
                        View divider = J2_2.a(2131362910, root);
                        if (divider != null) {
                            id = 2131362911;
                            // This view is only checked for presence and then dropped. The chain
                            // has three such checks, and removing any of those views from the
                            // layout still makes inflation throw.
                            if (J2_2.a(2131362911, root) != null) {
                                id = 2131362912;
                                TextView subtitle = (TextView) J2_2.a(2131362912, root);
                                if (subtitle != null) {
                                    id = 2131362913;
                                    ImageView thumbnail = (ImageView) J2_2.a(2131362913, root);
                                    if (thumbnail != null) {
                                        id = 2131362914;
                                        if (J2_2.a(2131362914, root) != null) {
                                            id = 2131362915;
                                            ImageView badge = (ImageView) J2_2.a(2131362915, root);
                                            if (badge != null) {
                                                id = 2131362916;
                                                TextView label = (TextView) J2_2.a(2131362916, root);
                                                if (label != null) {
                                                    id = 2131362917;
                                                    if (J2_2.a(2131362917, root) != null) {
                                                        id = 2131362920;
                                                        ImageView actionImage = (ImageView) J2_2.a(2131362920, root);
                                                        if (actionImage != null) {
                                                            // Java chooses among the three eleven-argument
                                                            // constructors by argument types. Here the CardView
                                                            // in third position selects the variant 1
                                                            // constructor.
                                                            return new CardItemBinding((ConstraintLayout) root, icon, card, checkBox, title, divider, subtitle, thumbnail, badge, label, actionImage);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Sets only the variant. The fields are public and non-final, and every view field stays null
     * until a caller assigns it.
     */
    public CardItemBinding(int variant) {
        this.variant = variant;
    }

    /**
     * Produces variant 0. Fields take parameters by position under different names: for example,
     * bodyMeta becomes title, bodySecondary becomes subtitle, bodyTag becomes label and vIcon
     * becomes thumbnail.
     */
    public CardItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView bodyCaption, @NonNull TextView bodyMeta, @NonNull TextView bodySecondary, @NonNull TextView bodyTag, @NonNull TextView bodyText, @NonNull CardView cardItem, @NonNull ConstraintLayout cardRoot, @NonNull ImageView ivIcon, @NonNull TextView tvCheckbox, @NonNull ImageView vIcon) {
        this.variant = 0;
        this.root = root;
        this.divider = bodyCaption;
        this.title = bodyMeta;
        this.subtitle = bodySecondary;
        this.label = bodyTag;
        this.badge = bodyText;
        this.card = cardItem;
        this.checkBox = cardRoot;
        this.icon = ivIcon;
        this.actionImage = tvCheckbox;
        this.thumbnail = vIcon;
    }

    public CardItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon, @NonNull CardView card, @NonNull CheckBox checkBox, @NonNull TextView title, @NonNull View divider,  @NonNull TextView subtitle, @NonNull ImageView thumbnail,  @NonNull ImageView badge, @NonNull TextView label, @NonNull ImageView actionImage
            ) {
        // Variant 1 maps each parameter to the field of the same name.
        this.variant = 1;
        this.title = title;
        this.actionImage = actionImage;
        this.badge = badge;
        this.checkBox = checkBox;
        this.card = card;
        this.subtitle= subtitle;
        this.icon = icon;
        this.thumbnail= thumbnail;
        this.divider = divider;
        this.label = label;
        this.root = root;
    }

    /**
     * In variant 2, divider, card and icon receive i_2 and ScreenBinding objects rather than the
     * widgets the other variants store there, and label holds a LinearLayout.
     */
    public CardItemBinding(@NonNull ConstraintLayout root, @NonNull androidx.work.impl.model.i_2 divider, @NonNull LinearLayout label, @NonNull Group badge, @NonNull TextView title, @NonNull ImageButton actionImage, @NonNull ScreenBinding card, @NonNull ScreenBinding icon, @NonNull ConstraintLayout checkBox, @NonNull Group thumbnail, @NonNull TextView subtitle
    ) {
        this.variant = 2;
        this.root = root;
        this.divider = divider;
        this.label = label;
        this.badge = badge;
        this.title = title;
        this.actionImage = actionImage;
        this.card = card;
        this.icon = icon;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    /**
     * Set to 0 on the inflateCard path, 1 on the inflateCheckable path and 2 by the object-taking
     * constructor, or to any value through the int constructor. getRoot treats every value the
     * same.
     */
    public final int variant;
}
