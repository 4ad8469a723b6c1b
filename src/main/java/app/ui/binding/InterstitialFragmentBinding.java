/*
 * Gives typed, non-null access to the 26 child views of a CoordinatorLayout-rooted interstitial
 * screen: avatar and texts, notes, skills, rating, action buttons and footer. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. Bind looks up
 * every child by id in a fixed order and builds the binding only if all are present. Otherwise it
 * throws NullPointerException naming the first id not found, so a binding returned by bind never
 * holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import co.zenrivel.zenrivel.views.widgets.rating.ReadOnlyFaceRatingView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;
import com.google.android.material.appbar.AppBarLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout interstitial_fragment. */
public final class InterstitialFragmentBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor, so the binding keeps pointing at the
     * same views even if the hierarchy changes later.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BuToolbar toolbar;
    @NonNull
    public final View spacer;
    @NonNull
    public final LinearLayout interstitialContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView header;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView detail;
    @NonNull
    public final TextView completedBadge;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout notesContainer;
    @NonNull
    public final TextView coachNote;
    @NonNull
    public final LinearLayout skillsContainer;
    @NonNull
    public final LinearLayout aiSkillsList;
    @NonNull
    public final LinearLayout ratingContainer;
    @NonNull
    public final LinearLayout ratingView;
    @NonNull
    public final ReadOnlyFaceRatingView faceRating;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final RoundedButton primaryButton;
    @NonNull
    public final RoundedButton secondaryButton;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final RoundedButton footerButton;

    public InterstitialFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull BuToolbar toolbar, @NonNull View spacer, @NonNull LinearLayout interstitialContainer, @NonNull LinearLayout contentContainer, @NonNull CircleImageView avatar, @NonNull TextView headline, @NonNull TextView header, @NonNull TextView title, @NonNull TextView description, @NonNull TextView detail, @NonNull TextView completedBadge, @NonNull View divider, @NonNull LinearLayout notesContainer, @NonNull TextView coachNote, @NonNull LinearLayout skillsContainer, @NonNull LinearLayout aiSkillsList, @NonNull LinearLayout ratingContainer, @NonNull LinearLayout ratingView, @NonNull ReadOnlyFaceRatingView faceRating, @NonNull LinearLayout actionsContainer, @NonNull RoundedButton primaryButton, @NonNull RoundedButton secondaryButton, @NonNull LinearLayout footerContainer, @NonNull LinearLayout footer, @NonNull RoundedButton footerButton) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.spacer = spacer;
        this.interstitialContainer = interstitialContainer;
        this.contentContainer = contentContainer;
        this.avatar = avatar;
        this.headline = headline;
        this.header = header;
        this.title = title;
        this.description = description;
        this.detail = detail;
        this.completedBadge = completedBadge;
        this.divider = divider;
        this.notesContainer = notesContainer;
        this.coachNote = coachNote;
        this.skillsContainer = skillsContainer;
        this.aiSkillsList = aiSkillsList;
        this.ratingContainer = ratingContainer;
        this.ratingView = ratingView;
        this.faceRating = faceRating;
        this.actionsContainer = actionsContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.footerContainer = footerContainer;
        this.footer = footer;
        this.footerButton = footerButton;
    }

    /**
     * Returns the same CoordinatorLayout held in rootView, typed as View to meet the ViewBinding
     * contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: with no parent, the root's layout_ attributes produce no LayoutParams, so
     * the caller supplies them when it adds the view to a container.
     */
    @NonNull
    public static InterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but not attaching lets the parent build the root's LayoutParams while
        // inflate still returns the root itself; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.interstitial_fragment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding comes after addView, so a missing child throws only once the root is already in
        // the parent.
        return bind(root);
    }

    @NonNull
    public static InterstitialFragmentBinding bind(@NonNull View rootView) {
        // Starts at 0 only to be definitely assigned; each lookup sets it before its null check,
        // so the throw below always sees the id of the lookup that just failed and never 0.
        int id = 0;
        // The labelled block gives all 26 checks one exit: a failed lookup breaks out to the
        // single throw, and only a complete run reaches the return inside.
        missing: {
            // Lookup order decides what is reported: if both the app bar and the footer button
            // were absent, the message names interstitial_app_bar_layout, since its break comes
            // first.
            id = R.id.interstitial_app_bar_layout;
            // findViewById searches rootView and its descendants; the assignment casts to the
            // variable's type, so a view with this id but of another class throws
            // ClassCastException here instead of the message below.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missing;
            }
            id = R.id.interstitial_toolbar;
            BuToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missing;
            }
            id = R.id.interstitial_spacer;
            // Declared as plain View, so any view class with this id is accepted.
            View spacer = rootView.findViewById(id);
            if (spacer == null) {
                break missing;
            }
            id = R.id.interstitial_interstitial_container;
            LinearLayout interstitialContainer = rootView.findViewById(id);
            if (interstitialContainer == null) {
                break missing;
            }
            id = R.id.interstitial_content_container;
            LinearLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missing;
            }
            id = R.id.interstitial_avatar;
            CircleImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missing;
            }
            id = R.id.interstitial_headline;
            TextView headline = rootView.findViewById(id);
            if (headline == null) {
                break missing;
            }
            id = R.id.interstitial_header;
            TextView header = rootView.findViewById(id);
            if (header == null) {
                break missing;
            }
            id = R.id.interstitial_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missing;
            }
            id = R.id.interstitial_description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missing;
            }
            id = R.id.interstitial_detail;
            TextView detail = rootView.findViewById(id);
            if (detail == null) {
                break missing;
            }
            id = R.id.interstitial_completed_badge;
            TextView completedBadge = rootView.findViewById(id);
            if (completedBadge == null) {
                break missing;
            }
            id = R.id.interstitial_divider;
            // Like spacer, typed as plain View, so only the presence of the id is checked.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missing;
            }
            id = R.id.interstitial_notes_container;
            LinearLayout notesContainer = rootView.findViewById(id);
            if (notesContainer == null) {
                break missing;
            }
            id = R.id.interstitial_coach_note;
            TextView coachNote = rootView.findViewById(id);
            if (coachNote == null) {
                break missing;
            }
            id = R.id.interstitial_skills_container;
            LinearLayout skillsContainer = rootView.findViewById(id);
            if (skillsContainer == null) {
                break missing;
            }
            id = R.id.interstitial_ai_skills_list;
            LinearLayout aiSkillsList = rootView.findViewById(id);
            if (aiSkillsList == null) {
                break missing;
            }
            id = R.id.interstitial_rating_container;
            LinearLayout ratingContainer = rootView.findViewById(id);
            if (ratingContainer == null) {
                break missing;
            }
            id = R.id.interstitial_rating_view;
            LinearLayout ratingView = rootView.findViewById(id);
            if (ratingView == null) {
                break missing;
            }
            id = R.id.interstitial_face_rating;
            ReadOnlyFaceRatingView faceRating = rootView.findViewById(id);
            if (faceRating == null) {
                break missing;
            }
            id = R.id.interstitial_actions_container;
            LinearLayout actionsContainer = rootView.findViewById(id);
            if (actionsContainer == null) {
                break missing;
            }
            id = R.id.interstitial_primary_button;
            RoundedButton primaryButton = rootView.findViewById(id);
            if (primaryButton == null) {
                break missing;
            }
            id = R.id.interstitial_secondary_button;
            RoundedButton secondaryButton = rootView.findViewById(id);
            if (secondaryButton == null) {
                break missing;
            }
            id = R.id.interstitial_footer_container;
            LinearLayout footerContainer = rootView.findViewById(id);
            if (footerContainer == null) {
                break missing;
            }
            id = R.id.interstitial_footer;
            LinearLayout footer = rootView.findViewById(id);
            if (footer == null) {
                break missing;
            }
            // Last lookup: getting past this check means all 26 children were found.
            id = R.id.interstitial_footer_button;
            RoundedButton footerButton = rootView.findViewById(id);
            if (footerButton == null) {
                break missing;
            }
            // The root is cast only after every child is found, so a missing child is reported
            // before a root that is not a CoordinatorLayout, which would throw ClassCastException.
            // Arguments follow the constructor's parameter order, which matches the field order.
            return new InterstitialFragmentBinding((CoordinatorLayout) rootView, appBarLayout, toolbar, spacer, interstitialContainer, contentContainer, avatar, headline, header, title, description, detail, completedBadge, divider, notesContainer, coachNote, skillsContainer, aiSkillsList, ratingContainer, ratingView, faceRating, actionsContainer, primaryButton, secondaryButton, footerContainer, footer, footerButton);
        }
        // Example: if interstitial_toolbar is absent, id holds that id when the block is left, and
        // getResourceName turns it into its full package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
