/*
 * Gives the session details screen final, typed references to its LinearLayout root and 45 child
 * views, each found under the R.id constant that shares its field name. inflate creates the tree
 * from fragment_session_details and hands the root to bind. bind looks up every child in field
 * order and stops with an exception at the first one absent, so a binding returned by bind never
 * holds a null view. The constructor stores the references unchanged, and getRoot returns the root
 * for the host to display. Nothing here changes a view's state: callers set text, visibility and
 * listeners through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;
import com.google.android.material.appbar.AppBarLayout;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

/** Session details screen: header, countdown, coach, tips and the session actions. */
public final class FragmentSessionDetailsBinding implements ViewBinding {
    /**
     * Declared LinearLayout because bind casts its argument to that class. getRoot hands the same
     * object out as a plain View.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The view under this id must be an AppBarLayout or a subclass for bind to succeed.
     */
    @NonNull
    public final AppBarLayout collapsingToolbar;

    /**
     * sessionToolbar and toolbar are both BuToolbar, found under separate ids. bind requires each,
     * so the layout must carry two of them.
     */
    @NonNull
    public final BuToolbar sessionToolbar;

    @NonNull
    public final BuToolbar toolbar;

    /**
     * Typed as plain View, so any widget with this id satisfies bind without a cast failure.
     */
    @NonNull
    public final View toolbarBackground;

    /**
     * sessionImage and appointmentImage are separate ImageViews under their own ids, and bind
     * fails if either is absent.
     */
    @NonNull
    public final ImageView sessionImage;

    @NonNull
    public final ImageView appointmentImage;

    /**
     * Also a plain View, so its concrete class in the layout can change without touching this
     * binding.
     */
    @NonNull
    public final View manageSessionAppbar;

    /**
     * Three separate LinearLayout containers follow. Each has its own id, and bind checks each
     * one.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout screenContent;

    /**
     * loadingSpinner and progressIndicator are both ProgressBar, so only their ids tell them
     * apart.
     */
    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final View progressOverlay;

    /**
     * Bound as its own LinearLayout, separately from the texts declared after it, so bind needs
     * both the group and each text.
     */
    @NonNull
    public final LinearLayout sessionInfoGroup;

    @NonNull
    public final TextView sessionStatusLabel;

    /**
     * sessionDate, sessionTime and sessionDuration are separate TextViews, each checked under its
     * own id.
     */
    @NonNull
    public final TextView sessionDate;

    @NonNull
    public final TextView sessionTime;

    @NonNull
    public final TextView sessionDuration;

    /**
     * Days and hours each pair a value with a label field, but countdownMinutes has no label field
     * here.
     */
    @NonNull
    public final TextView countdownDays;

    @NonNull
    public final TextView countdownDaysLabel;

    @NonNull
    public final TextView countdownHours;

    @NonNull
    public final TextView countdownHoursLabel;

    @NonNull
    public final TextView countdownMinutes;

    /**
     * Coach and contact texts are plain TextViews. The binding holds no data, so whatever fills
     * them comes from the caller.
     */
    @NonNull
    public final TextView coachNameText;

    @NonNull
    public final TextView coachRoleText;

    @NonNull
    public final TextView contactMethodText;

    /**
     * Typed ImageView, so bind fails with ClassCastException if the view under disclaimerIcon is
     * of another class.
     */
    @NonNull
    public final ImageView disclaimerIcon;

    @NonNull
    public final TextView disclaimerText;

    @NonNull
    public final TextView thankYouText;

    @NonNull
    public final TextView tipsHeading;

    @NonNull
    public final TextView tipOneText;

    @NonNull
    public final TextView tipTwoText;

    @NonNull
    public final TextView tipThreeText;

    /**
     * The fourth tip is the only one with a LinearLayout field besides its TextView. Tips one to
     * three have a text field alone.
     */
    @NonNull
    public final LinearLayout tipFourContainer;

    @NonNull
    public final TextView tipFourText;

    /**
     * The three cancel texts are separate TextViews, and bind checks each under its own id.
     */
    @NonNull
    public final TextView cancelCoachText;

    @NonNull
    public final TextView cancelReasonText;

    @NonNull
    public final TextView cancelDetailsText;

    /**
     * actionsGroup is a LinearLayout bound apart from the six action TextViews declared after it.
     */
    @NonNull
    public final LinearLayout actionsGroup;

    @NonNull
    public final TextView startCall;

    @NonNull
    public final TextView primaryActionButton;

    @NonNull
    public final TextView secondaryActionButton;

    /**
     * Like every action field, typed TextView, so a Button subclass in the layout still binds.
     */
    @NonNull
    public final TextView abltFullButton;

    @NonNull
    public final TextView mcpHappinessButton;

    @NonNull
    public final TextView mcpMotivationButton;

    public FragmentSessionDetailsBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout collapsingToolbar, @NonNull BuToolbar sessionToolbar, @NonNull BuToolbar toolbar, @NonNull View toolbarBackground, @NonNull ImageView sessionImage, @NonNull ImageView appointmentImage, @NonNull View manageSessionAppbar, @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout, @NonNull LinearLayout screenContent, @NonNull ProgressBar loadingSpinner, @NonNull ProgressBar progressIndicator, @NonNull View progressOverlay, @NonNull LinearLayout sessionInfoGroup, @NonNull TextView sessionStatusLabel, @NonNull TextView sessionDate, @NonNull TextView sessionTime, @NonNull TextView sessionDuration, @NonNull TextView countdownDays, @NonNull TextView countdownDaysLabel, @NonNull TextView countdownHours, @NonNull TextView countdownHoursLabel, @NonNull TextView countdownMinutes, @NonNull TextView coachNameText, @NonNull TextView coachRoleText, @NonNull TextView contactMethodText, @NonNull ImageView disclaimerIcon, @NonNull TextView disclaimerText, @NonNull TextView thankYouText, @NonNull TextView tipsHeading, @NonNull TextView tipOneText, @NonNull TextView tipTwoText, @NonNull TextView tipThreeText, @NonNull LinearLayout tipFourContainer, @NonNull TextView tipFourText, @NonNull TextView cancelCoachText, @NonNull TextView cancelReasonText, @NonNull TextView cancelDetailsText, @NonNull LinearLayout actionsGroup, @NonNull TextView startCall, @NonNull TextView primaryActionButton, @NonNull TextView secondaryActionButton, @NonNull TextView abltFullButton, @NonNull TextView mcpHappinessButton, @NonNull TextView mcpMotivationButton) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.sessionToolbar = sessionToolbar;
        this.toolbar = toolbar;
        this.toolbarBackground = toolbarBackground;
        this.sessionImage = sessionImage;
        this.appointmentImage = appointmentImage;
        this.manageSessionAppbar = manageSessionAppbar;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.screenContent = screenContent;
        this.loadingSpinner = loadingSpinner;
        this.progressIndicator = progressIndicator;
        this.progressOverlay = progressOverlay;
        this.sessionInfoGroup = sessionInfoGroup;
        this.sessionStatusLabel = sessionStatusLabel;
        this.sessionDate = sessionDate;
        this.sessionTime = sessionTime;
        this.sessionDuration = sessionDuration;
        this.countdownDays = countdownDays;
        this.countdownDaysLabel = countdownDaysLabel;
        this.countdownHours = countdownHours;
        this.countdownHoursLabel = countdownHoursLabel;
        this.countdownMinutes = countdownMinutes;
        this.coachNameText = coachNameText;
        this.coachRoleText = coachRoleText;
        this.contactMethodText = contactMethodText;
        this.disclaimerIcon = disclaimerIcon;
        this.disclaimerText = disclaimerText;
        this.thankYouText = thankYouText;
        this.tipsHeading = tipsHeading;
        this.tipOneText = tipOneText;
        this.tipTwoText = tipTwoText;
        this.tipThreeText = tipThreeText;
        this.tipFourContainer = tipFourContainer;
        this.tipFourText = tipFourText;
        this.cancelCoachText = cancelCoachText;
        this.cancelReasonText = cancelReasonText;
        this.cancelDetailsText = cancelDetailsText;
        this.actionsGroup = actionsGroup;
        this.startCall = startCall;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
        this.abltFullButton = abltFullButton;
        this.mcpHappinessButton = mcpHappinessButton;
        this.mcpMotivationButton = mcpMotivationButton;
    }

    /**
     * Returns View rather than LinearLayout, so callers needing the layout type read rootView
     * directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Callers without a parent pass null and false, and the inflated root is bound and returned
     * either way.
     */
    @NonNull
    public static FragmentSessionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from that
        // parent while leaving the root unattached. The call therefore returns the root itself
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_session_details, parent, false);
        // Attaching happens only on request and after inflating, which keeps the value passed to
        // bind the new root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind propagates from here. When attachToParent is true, the root
        // has already been added to parent by then.
        return bind(root);
    }

    /** Throws when the layout lacks one of the bound views. */
    @NonNull
    public static FragmentSessionDetailsBinding bind(@NonNull View rootView) {
        // Checks run one by one in field order and throw at once, so when several views are absent
        // only the first in this order is named. The cast to AppBarLayout happens on assignment,
        // before the null test.
        AppBarLayout collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
        if (collapsingToolbar == null) {
            // getResourceName is called only on failure, turning the id into its package:type/name
            // string for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.collapsingToolbar));
        }
        // Each block from here repeats the same pattern: look up, throw with this id's name if
        // null, else keep the reference for the constructor call.
        BuToolbar sessionToolbar = rootView.findViewById(R.id.sessionToolbar);
        if (sessionToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionToolbar));
        }
        BuToolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        // Held as View, so this check can fail only for absence, never for the view's class.
        View toolbarBackground = rootView.findViewById(R.id.toolbarBackground);
        if (toolbarBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarBackground));
        }
        ImageView sessionImage = rootView.findViewById(R.id.sessionImage);
        if (sessionImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionImage));
        }
        ImageView appointmentImage = rootView.findViewById(R.id.appointmentImage);
        if (appointmentImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appointmentImage));
        }
        // Same plain-View lookup as the toolbar background, so only absence fails it.
        View manageSessionAppbar = rootView.findViewById(R.id.manageSessionAppbar);
        if (manageSessionAppbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.manageSessionAppbar));
        }
        // Each container is searched from rootView again, so one nested inside another is still
        // found. findViewById walks the whole subtree, not just direct children.
        LinearLayout headerLayout = rootView.findViewById(R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
        }
        LinearLayout contentLayout = rootView.findViewById(R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        LinearLayout screenContent = rootView.findViewById(R.id.screenContent);
        if (screenContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.screenContent));
        }
        // The two ProgressBar lookups use different ids. If the layout gave both bars one id, both
        // fields would receive the same first match.
        ProgressBar loadingSpinner = rootView.findViewById(R.id.loadingSpinner);
        if (loadingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingSpinner));
        }
        ProgressBar progressIndicator = rootView.findViewById(R.id.progressIndicator);
        if (progressIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressIndicator));
        }
        // A plain View again, so any view class under this id passes.
        View progressOverlay = rootView.findViewById(R.id.progressOverlay);
        if (progressOverlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressOverlay));
        }
        // The group and its texts are looked up independently from rootView, so bind does not
        // require the texts to sit inside this group.
        LinearLayout sessionInfoGroup = rootView.findViewById(R.id.sessionInfoGroup);
        if (sessionInfoGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionInfoGroup));
        }
        TextView sessionStatusLabel = rootView.findViewById(R.id.sessionStatusLabel);
        if (sessionStatusLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionStatusLabel));
        }
        TextView sessionDate = rootView.findViewById(R.id.sessionDate);
        if (sessionDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionDate));
        }
        TextView sessionTime = rootView.findViewById(R.id.sessionTime);
        if (sessionTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionTime));
        }
        TextView sessionDuration = rootView.findViewById(R.id.sessionDuration);
        if (sessionDuration == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sessionDuration));
        }
        // Countdown lookups come in value and label pairs for days and hours, then a single value
        // for minutes.
        TextView countdownDays = rootView.findViewById(R.id.countdownDays);
        if (countdownDays == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownDays));
        }
        TextView countdownDaysLabel = rootView.findViewById(R.id.countdownDaysLabel);
        if (countdownDaysLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownDaysLabel));
        }
        TextView countdownHours = rootView.findViewById(R.id.countdownHours);
        if (countdownHours == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownHours));
        }
        TextView countdownHoursLabel = rootView.findViewById(R.id.countdownHoursLabel);
        if (countdownHoursLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownHoursLabel));
        }
        TextView countdownMinutes = rootView.findViewById(R.id.countdownMinutes);
        if (countdownMinutes == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countdownMinutes));
        }
        // Coach and contact lookups are TextView casts, so a TextView subclass under these ids
        // also passes.
        TextView coachNameText = rootView.findViewById(R.id.coachNameText);
        if (coachNameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coachNameText));
        }
        TextView coachRoleText = rootView.findViewById(R.id.coachRoleText);
        if (coachRoleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coachRoleText));
        }
        TextView contactMethodText = rootView.findViewById(R.id.contactMethodText);
        if (contactMethodText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contactMethodText));
        }
        // The only ImageView in this run of text lookups. A TextView under disclaimerIcon would
        // throw ClassCastException, not this NullPointerException.
        ImageView disclaimerIcon = rootView.findViewById(R.id.disclaimerIcon);
        if (disclaimerIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disclaimerIcon));
        }
        TextView disclaimerText = rootView.findViewById(R.id.disclaimerText);
        if (disclaimerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.disclaimerText));
        }
        TextView thankYouText = rootView.findViewById(R.id.thankYouText);
        if (thankYouText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thankYouText));
        }
        // The heading and each tip are required individually. A layout with fewer than four tip
        // texts fails bind at the first absent one.
        TextView tipsHeading = rootView.findViewById(R.id.tipsHeading);
        if (tipsHeading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipsHeading));
        }
        TextView tipOneText = rootView.findViewById(R.id.tipOneText);
        if (tipOneText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipOneText));
        }
        TextView tipTwoText = rootView.findViewById(R.id.tipTwoText);
        if (tipTwoText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipTwoText));
        }
        TextView tipThreeText = rootView.findViewById(R.id.tipThreeText);
        if (tipThreeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipThreeText));
        }
        // The fourth tip's container is looked up before its text, so if both are absent the
        // message names tipFourContainer.
        LinearLayout tipFourContainer = rootView.findViewById(R.id.tipFourContainer);
        if (tipFourContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipFourContainer));
        }
        TextView tipFourText = rootView.findViewById(R.id.tipFourText);
        if (tipFourText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipFourText));
        }
        // All three cancel texts are required for every bind. Visibility plays no part, since
        // findViewById finds hidden views too.
        TextView cancelCoachText = rootView.findViewById(R.id.cancelCoachText);
        if (cancelCoachText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelCoachText));
        }
        TextView cancelReasonText = rootView.findViewById(R.id.cancelReasonText);
        if (cancelReasonText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelReasonText));
        }
        TextView cancelDetailsText = rootView.findViewById(R.id.cancelDetailsText);
        if (cancelDetailsText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelDetailsText));
        }
        // actionsGroup is checked before the six action texts, so a layout lacking all of them
        // reports actionsGroup.
        LinearLayout actionsGroup = rootView.findViewById(R.id.actionsGroup);
        if (actionsGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionsGroup));
        }
        TextView startCall = rootView.findViewById(R.id.startCall);
        if (startCall == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.startCall));
        }
        TextView primaryActionButton = rootView.findViewById(R.id.primaryActionButton);
        if (primaryActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primaryActionButton));
        }
        TextView secondaryActionButton = rootView.findViewById(R.id.secondaryActionButton);
        if (secondaryActionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondaryActionButton));
        }
        TextView abltFullButton = rootView.findViewById(R.id.abltFullButton);
        if (abltFullButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.abltFullButton));
        }
        TextView mcpHappinessButton = rootView.findViewById(R.id.mcpHappinessButton);
        if (mcpHappinessButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mcpHappinessButton));
        }
        // This is the last lookup, so reaching the next line means all 45 children were found.
        TextView mcpMotivationButton = rootView.findViewById(R.id.mcpMotivationButton);
        if (mcpMotivationButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mcpMotivationButton));
        }
        // The LinearLayout cast of rootView is the final check, so a root of another class throws
        // ClassCastException only after every child lookup has passed. Arguments follow the
        // constructor's order, one for each lookup above.
        return new FragmentSessionDetailsBinding((LinearLayout) rootView, collapsingToolbar, sessionToolbar, toolbar, toolbarBackground, sessionImage, appointmentImage, manageSessionAppbar, headerLayout, contentLayout, screenContent, loadingSpinner, progressIndicator, progressOverlay, sessionInfoGroup, sessionStatusLabel, sessionDate, sessionTime, sessionDuration, countdownDays, countdownDaysLabel, countdownHours, countdownHoursLabel, countdownMinutes, coachNameText, coachRoleText, contactMethodText, disclaimerIcon, disclaimerText, thankYouText, tipsHeading, tipOneText, tipTwoText, tipThreeText, tipFourContainer, tipFourText, cancelCoachText, cancelReasonText, cancelDetailsText, actionsGroup, startCall, primaryActionButton, secondaryActionButton, abltFullButton, mcpHappinessButton, mcpMotivationButton);
    }
}
