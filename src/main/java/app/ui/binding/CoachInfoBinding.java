/*
 * Holds the views of a coach profile screen as final fields, so callers reach them without
 * lookups. The constructor takes layout-neutral parameter names and stores each view under a
 * coach-specific field name. No inflating or ID lookup happens here, so the caller must pass views
 * that are already inflated. getRoot hands back the ScrollView given as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBinding;

/**
 * Binds coach_info: the coach's avatar, full name (headline) and highlights (subheadline), the
 * outlook, endorsement and bio sections, and the schedule button, whose text carries the coach's
 * first name.
 */
public final class CoachInfoBinding implements ViewBinding {
    @NonNull
    public final ScrollView ciRoot;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout outlookContainer;

    @NonNull
    public final TextView outlook;

    @NonNull
    public final ConstraintLayout endorsementContainer;

    @NonNull
    public final TextView endorsement;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final TextView highlights;

    @NonNull
    public final ConstraintLayout bioContainer;

    @NonNull
    public final TextView bio;

    @NonNull
    public final ConstraintLayout buttonSection;

    @NonNull
    public final RoundedButton ciActionButton;

    /** The schedule button, under the name its first-name text is set through. */
    @NonNull
    public final RoundedButton firstName;

    /**
     * Parameters are matched by position: the top, middle and bottom section pairs become the
     * outlook, endorsement and bio pairs, and the headline and subheadline texts become fullName
     * and highlights.
     */
    public CoachInfoBinding(@NonNull ScrollView root, @NonNull CircleImageView coachImage,
            @NonNull ConstraintLayout topSection, @NonNull TextView topSectionValue,
            @NonNull ConstraintLayout middleSection, @NonNull TextView middleSectionValue,
            @NonNull TextView headlineText, @NonNull TextView subheadlineText,
            @NonNull ConstraintLayout bottomSection, @NonNull TextView bottomSectionValue,
            @NonNull ConstraintLayout buttonSection, @NonNull RoundedButton actionButton) {
        this.ciRoot = root;
        this.avatar = coachImage;
        this.outlookContainer = topSection;
        this.outlook = topSectionValue;
        this.endorsementContainer = middleSection;
        this.endorsement = middleSectionValue;
        this.fullName = headlineText;
        this.highlights = subheadlineText;
        this.bioContainer = bottomSection;
        this.bio = bottomSectionValue;
        this.buttonSection = buttonSection;
        this.ciActionButton = actionButton;
        // actionButton is stored twice, so ciActionButton and firstName are the same object. Text
        // set through firstName is what ciActionButton shows, and a listener set on either one is
        // set on both.
        this.firstName = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The return type is View, so callers who need ScrollView methods read ciRoot directly
        // instead of casting.
        return ciRoot;
    }
}
