/*
 * Binds the schedule_success layout: a LinearLayout root holding the coach icon, titles, date and
 * time texts, start details, a recurring-conflict block, action links and a yes/no commitment
 * section. inflate builds the tree and calls bind. bind looks up 33 required children by id in a
 * fixed order, throws on the first one absent, and passes them, after the root, to the
 * constructor. Fields are final, so one instance describes one inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

/** Confirmation screen after a session is booked. */
public final class ScheduleSuccessBinding implements ViewBinding {
    /**
     * Cast from the view given to bind; a root that is not a LinearLayout throws
     * ClassCastException there.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * coachIcon and babyCrib are the only ImageViews; bind assigns them as ImageView, so a layout
     * view of another class with these ids fails the cast.
     */
    @NonNull
    public final ImageView coachIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView subtitle2;

    @NonNull
    public final TextView heading;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView blockTitle;

    @NonNull
    public final TextView human;

    @NonNull
    public final TextView maxAmountOfText;

    @NonNull
    public final TextView startDate;

    @NonNull
    public final TextView startTimeTitle;

    @NonNull
    public final TextView datesTitle;

    @NonNull
    public final TextView recurringTitle;

    @NonNull
    public final ImageView babyCrib;

    /**
     * These three are typed as LinearLayout, so the layout must use that class or a subclass for
     * their ids.
     */
    @NonNull
    public final LinearLayout detailsGroup;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final LinearLayout recurringConflict;

    /**
     * conflictCount and conflictLabel are separate TextViews, so the count and its label are set
     * independently.
     */
    @NonNull
    public final TextView conflictCount;

    @NonNull
    public final TextView conflictLabel;

    /**
     * conflictsAnchor is the only field typed as plain View, so its layout element may be of any
     * view class.
     */
    @NonNull
    public final View conflictsAnchor;

    @NonNull
    public final TextView sessionAttendancePolicyTicker;

    @NonNull
    public final TextView viewSessionDetails;

    /**
     * contactCoach, viewSessionDetails and addSessionsToCal are TextViews; this class registers no
     * listeners, so any click handling is attached by the caller.
     */
    @NonNull
    public final TextView contactCoach;

    @NonNull
    public final TextView addSessionsToCal;

    @NonNull
    public final TextView actionButton;

    /**
     * The five views after commitmentLayout are separate lookups from the root, not read through
     * it, so none of them is checked to lie inside it.
     */
    @NonNull
    public final ConstraintLayout commitmentLayout;

    @NonNull
    public final TextView questionView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView confirmationView;

    /**
     * yesButton and noButton are TextViews rather than Button, so any TextView or subclass in the
     * layout satisfies them.
     */
    @NonNull
    public final TextView yesButton;

    @NonNull
    public final TextView noButton;

    /**
     * Takes the root and the 33 children in the order bind finds them; nothing is checked here, so
     * direct callers must pass non-null views and keep the order, since most parameters are
     * TextViews and a swap still compiles.
     */
    public ScheduleSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView coachIcon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView subtitle2, @NonNull TextView heading, @NonNull TextView dateText, @NonNull TextView timeText, @NonNull TextView content, @NonNull TextView blockTitle, @NonNull TextView human, @NonNull TextView maxAmountOfText, @NonNull TextView startDate, @NonNull TextView startTimeTitle, @NonNull TextView datesTitle, @NonNull TextView recurringTitle, @NonNull ImageView babyCrib, @NonNull LinearLayout detailsGroup, @NonNull LinearLayout detailsContainer, @NonNull LinearLayout recurringConflict, @NonNull TextView conflictCount, @NonNull TextView conflictLabel, @NonNull View conflictsAnchor, @NonNull TextView sessionAttendancePolicyTicker, @NonNull TextView viewSessionDetails, @NonNull TextView contactCoach, @NonNull TextView addSessionsToCal, @NonNull TextView actionButton, @NonNull ConstraintLayout commitmentLayout, @NonNull TextView questionView, @NonNull TextView descriptionView, @NonNull TextView confirmationView, @NonNull TextView yesButton, @NonNull TextView noButton) {
        // Plain assignments with no copying or checks; the binding keeps references to the live
        // views.
        this.rootView = rootView;
        this.coachIcon = coachIcon;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.heading = heading;
        this.dateText = dateText;
        this.timeText = timeText;
        this.content = content;
        this.blockTitle = blockTitle;
        this.human = human;
        this.maxAmountOfText = maxAmountOfText;
        this.startDate = startDate;
        this.startTimeTitle = startTimeTitle;
        this.datesTitle = datesTitle;
        this.recurringTitle = recurringTitle;
        this.babyCrib = babyCrib;
        this.detailsGroup = detailsGroup;
        this.detailsContainer = detailsContainer;
        this.recurringConflict = recurringConflict;
        this.conflictCount = conflictCount;
        this.conflictLabel = conflictLabel;
        this.conflictsAnchor = conflictsAnchor;
        this.sessionAttendancePolicyTicker = sessionAttendancePolicyTicker;
        this.viewSessionDetails = viewSessionDetails;
        this.contactCoach = contactCoach;
        this.addSessionsToCal = addSessionsToCal;
        this.actionButton = actionButton;
        this.commitmentLayout = commitmentLayout;
        this.questionView = questionView;
        this.descriptionView = descriptionView;
        this.confirmationView = confirmationView;
        this.yesButton = yesButton;
        this.noButton = noButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout that bind received, typed as View.
        return rootView;
    }

    /**
     * Inflates and binds in one step; attachToParent controls only whether the root is added to
     * parent after inflation.
     */
    @NonNull
    public static ScheduleSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent is still given so the inflater can produce
        // layout params for the root.
        View root = inflater.inflate(R.layout.schedule_success, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The add precedes bind, so if
            // a lookup throws, the root is already in parent.
            parent.addView(root);
        }
        // Keeping inflation apart from bind lets a view inflated elsewhere be bound with bind
        // alone.
        return bind(root);
    }

    /** Throws when the layout lacks one of the bound views. */
    @NonNull
    public static ScheduleSuccessBinding bind(@NonNull View rootView) {
        // Each lookup searches the root and its descendants, and the result is cast to the
        // declared type on assignment, so a view of the wrong class fails with ClassCastException
        // before the null check.
        ImageView coachIcon = rootView.findViewById(R.id.coachIcon);
        if (coachIcon == null) {
            // getResourceName turns the id into its package:type/name form, so the message names
            // the missing view rather than its number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coachIcon));
        }
        // The checks run in declaration order and stop at the first miss; for example, if both
        // title and noButton are absent, only title is reported and noButton is never looked up.
        TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle));
        }
        TextView subtitle2 = rootView.findViewById(R.id.subtitle2);
        if (subtitle2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle2));
        }
        TextView heading = rootView.findViewById(R.id.heading);
        if (heading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heading));
        }
        TextView dateText = rootView.findViewById(R.id.dateText);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dateText));
        }
        TextView timeText = rootView.findViewById(R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeText));
        }
        // This uses the app's own R.id.content, not the platform's android.R.id.content, and reads
        // it as a TextView.
        TextView content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        TextView blockTitle = rootView.findViewById(R.id.blockTitle);
        if (blockTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.blockTitle));
        }
        TextView human = rootView.findViewById(R.id.human);
        if (human == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.human));
        }
        TextView maxAmountOfText = rootView.findViewById(R.id.maxAmountOfText);
        if (maxAmountOfText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.maxAmountOfText));
        }
        // R.id constants exist for every id in the app's resources, so an id present in some other
        // layout but absent from this one compiles and fails only here.
        TextView startDate = rootView.findViewById(R.id.startDate);
        if (startDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.startDate));
        }
        TextView startTimeTitle = rootView.findViewById(R.id.startTimeTitle);
        if (startTimeTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.startTimeTitle));
        }
        TextView datesTitle = rootView.findViewById(R.id.datesTitle);
        if (datesTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.datesTitle));
        }
        TextView recurringTitle = rootView.findViewById(R.id.recurringTitle);
        if (recurringTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recurringTitle));
        }
        ImageView babyCrib = rootView.findViewById(R.id.babyCrib);
        if (babyCrib == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.babyCrib));
        }
        // The LinearLayout fields go through the same generic findViewById, so an id bound to,
        // say, a FrameLayout in the layout fails with ClassCastException here.
        LinearLayout detailsGroup = rootView.findViewById(R.id.detailsGroup);
        if (detailsGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detailsGroup));
        }
        LinearLayout detailsContainer = rootView.findViewById(R.id.detailsContainer);
        if (detailsContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.detailsContainer));
        }
        // findViewById finds views whatever their visibility, so a GONE view still passes this
        // check; only a view absent from the tree throws.
        LinearLayout recurringConflict = rootView.findViewById(R.id.recurringConflict);
        if (recurringConflict == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recurringConflict));
        }
        TextView conflictCount = rootView.findViewById(R.id.conflictCount);
        if (conflictCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conflictCount));
        }
        TextView conflictLabel = rootView.findViewById(R.id.conflictLabel);
        if (conflictLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conflictLabel));
        }
        // No type beyond View is required here, so only a missing view can make this lookup fail.
        View conflictsAnchor = rootView.findViewById(R.id.conflictsAnchor);
        if (conflictsAnchor == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.conflictsAnchor));
        }
        TextView sessionAttendancePolicyTicker = rootView.findViewById(R.id.sessionAttendancePolicyTicker);
        if (sessionAttendancePolicyTicker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionAttendancePolicyTicker));
        }
        TextView viewSessionDetails = rootView.findViewById(R.id.viewSessionDetails);
        if (viewSessionDetails == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewSessionDetails));
        }
        TextView contactCoach = rootView.findViewById(R.id.contactCoach);
        if (contactCoach == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contactCoach));
        }
        TextView addSessionsToCal = rootView.findViewById(R.id.addSessionsToCal);
        if (addSessionsToCal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.addSessionsToCal));
        }
        TextView actionButton = rootView.findViewById(R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        ConstraintLayout commitmentLayout = rootView.findViewById(R.id.commitmentLayout);
        if (commitmentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.commitmentLayout));
        }
        // These five views come after commitmentLayout in the lookup order; a miss among them is
        // reported only after every earlier view was found.
        TextView questionView = rootView.findViewById(R.id.questionView);
        if (questionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.questionView));
        }
        TextView descriptionView = rootView.findViewById(R.id.descriptionView);
        if (descriptionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionView));
        }
        TextView confirmationView = rootView.findViewById(R.id.confirmationView);
        if (confirmationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmationView));
        }
        TextView yesButton = rootView.findViewById(R.id.yesButton);
        if (yesButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.yesButton));
        }
        // Last lookup; reaching the return below means all 33 children were found with the
        // expected types.
        TextView noButton = rootView.findViewById(R.id.noButton);
        if (noButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noButton));
        }
        // The root is cast only here, after every child lookup has passed, so a wrong root type
        // surfaces last.
        return new ScheduleSuccessBinding((LinearLayout) rootView, coachIcon, title, subtitle, subtitle2, heading, dateText, timeText, content, blockTitle, human, maxAmountOfText, startDate, startTimeTitle, datesTitle, recurringTitle, babyCrib, detailsGroup, detailsContainer, recurringConflict, conflictCount, conflictLabel, conflictsAnchor, sessionAttendancePolicyTicker, viewSessionDetails, contactCoach, addSessionsToCal, actionButton, commitmentLayout, questionView, descriptionView, confirmationView, yesButton, noButton);
    }
}
