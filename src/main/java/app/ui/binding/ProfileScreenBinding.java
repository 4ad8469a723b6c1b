/*
 * Holds the profile screen's views: toolbar, user image and name, vital stats, values, waiting
 * indicator and a welcome/upload section. The constructor stores the views it is given; it
 * performs no lookup or check, so a caller must inflate the layout and find each view first.
 * getRoot returns the FrameLayout root. Three fields are ConstraintLayout Group helpers, which
 * drive the visibility of whole sets of views. Several names differ from their declared types, so
 * code should rely on the type of each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBinding;

public final class ProfileScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A CoordinatorLayout despite the name; the AppBarLayout of this binding is
     * waitingIndicatorContainer.
     */
    @NonNull
    public final CoordinatorLayout appBar;

    @NonNull
    public final ConstraintLayout containerFull;

    /**
     * description and descriptionSmall, like topLine and topLineSmall, come in pairs of the same
     * type, so code that updates one usually needs the matching update on the other.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final TextView descriptionSmall;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView noEmail;

    @NonNull
    public final BuToolbar profileToolbar;

    @NonNull
    public final TextView profileToolbarTitle;

    @NonNull
    public final CircleImageView profileUserImage;

    /**
     * A plain View, so only base View methods such as visibility and background are reachable
     * without a cast.
     */
    @NonNull
    public final View profileUserImageFrame;

    @NonNull
    public final TextView profileUserName;

    @NonNull
    public final TextView profileUserTitle;

    @NonNull
    public final View profileUserTitleSpaceLine;

    @NonNull
    public final TextView profileVitalStatsAge;

    @NonNull
    public final TextView profileVitalStatsHeight;

    /**
     * A ConstraintLayout Group. Its visibility is applied to every view it references when the
     * layout updates, so a member's own setVisibility can be reset to the group's value.
     */
    @NonNull
    public final Group profileVitalStatsValuesGroup;

    @NonNull
    public final View topLine;

    @NonNull
    public final View topLineSmall;

    /**
     * Another Group with the same visibility rule. Hiding it hides all of its referenced views
     * together.
     */
    @NonNull
    public final Group topVitalStatsGroup;

    @NonNull
    public final View topVitalStatsSpaceLine;

    @NonNull
    public final View topVitalStatsSpaceLineSmall;

    @NonNull
    public final ImageView valuesIcon;

    @NonNull
    public final TextView valuesName;

    @NonNull
    public final View valuesSpaceLine;

    /**
     * A RoundedButton, unlike valuesName, which is a TextView.
     */
    @NonNull
    public final RoundedButton valuesButton;

    /**
     * A TextView despite the spacing name; welcomeVerticalSpace is also a TextView.
     */
    @NonNull
    public final TextView verticalSpace;

    /**
     * waitingIndicator, waitingIndicatorContainer and waitingIndicatorText are three separate
     * views of three types: TestableProgressBar, AppBarLayout and TextView.
     */
    @NonNull
    public final TestableProgressBar waitingIndicator;

    @NonNull
    public final AppBarLayout waitingIndicatorContainer;

    @NonNull
    public final TextView waitingIndicatorText;

    @NonNull
    public final ImageView welcomeImage;

    @NonNull
    public final TextView welcomeText;

    @NonNull
    public final RoundedButton welcomeUploadButton;

    @NonNull
    public final TextView welcomeUploadButtonLabel;

    @NonNull
    public final View welcomeUploadButtonSpaceLine;

    @NonNull
    public final TextView welcomeUploadImageLabel;

    @NonNull
    public final View welcomeUploadImageSpaceLine;

    @NonNull
    public final TextView welcomeUploadTxt;

    @NonNull
    public final View welcomeUploadTxtSpaceLine;

    @NonNull
    public final TextView welcomeUploadVirtueImageLabel;

    /**
     * The third Group; its visibility overrides that of the welcome upload views it references.
     */
    @NonNull
    public final Group welcomeUploadVirtueLabelImageGroup;

    @NonNull
    public final TextView welcomeVerticalSpace;

    /**
     * A plain View, while welcomeWaveSmall is a TextView, so code cannot handle the two through
     * one type.
     */
    @NonNull
    public final View welcomeWave;

    @NonNull
    public final TextView welcomeWaveSmall;

    @NonNull
    public final TextView welcomeWhichText;

    @NonNull
    public final TextView welcomeWhichTextLabel;

    /**
     * A TextView, while every other field named SpaceLine is a plain View.
     */
    @NonNull
    public final TextView welcomeWhichTextSpaceLine;

    @NonNull
    public final TextView welcomeWhichTextVirtueImageLabel;

    /**
     * Last in both field and parameter order.
     */
    @NonNull
    public final TextView bottomLabel;

    /**
     * Forty-nine arguments are stored one to one in field order without checks. Twenty-four of
     * them are TextView, so two swapped TextView arguments still compile and silently bind the
     * wrong view.
     */
    public ProfileScreenBinding(@NonNull FrameLayout rootView, @NonNull CoordinatorLayout appBar,
            @NonNull ConstraintLayout containerFull, @NonNull TextView description,
            @NonNull TextView descriptionSmall, @NonNull TextView name, @NonNull TextView noEmail,
            @NonNull BuToolbar profileToolbar, @NonNull TextView profileToolbarTitle,
            @NonNull CircleImageView profileUserImage, @NonNull View profileUserImageFrame,
            @NonNull TextView profileUserName, @NonNull TextView profileUserTitle,
            @NonNull View profileUserTitleSpaceLine, @NonNull TextView profileVitalStatsAge,
            @NonNull TextView profileVitalStatsHeight, @NonNull Group profileVitalStatsValuesGroup,
            @NonNull View topLine, @NonNull View topLineSmall, @NonNull Group topVitalStatsGroup,
            @NonNull View topVitalStatsSpaceLine, @NonNull View topVitalStatsSpaceLineSmall,
            @NonNull ImageView valuesIcon,
            @NonNull TextView valuesName, @NonNull View valuesSpaceLine,
            @NonNull RoundedButton valuesButton,
            @NonNull TextView verticalSpace, @NonNull TestableProgressBar waitingIndicator,
            @NonNull AppBarLayout waitingIndicatorContainer,
            @NonNull TextView waitingIndicatorText, @NonNull ImageView welcomeImage,
            @NonNull TextView welcomeText, @NonNull RoundedButton welcomeUploadButton,
            @NonNull TextView welcomeUploadButtonLabel,
            @NonNull View welcomeUploadButtonSpaceLine, @NonNull TextView welcomeUploadImageLabel,
            @NonNull View welcomeUploadImageSpaceLine, @NonNull TextView welcomeUploadTxt,
            @NonNull View welcomeUploadTxtSpaceLine,
            @NonNull TextView welcomeUploadVirtueImageLabel,
            @NonNull Group welcomeUploadVirtueLabelImageGroup,
            @NonNull TextView welcomeVerticalSpace, @NonNull View welcomeWave,
            @NonNull TextView welcomeWaveSmall, @NonNull TextView welcomeWhichText,
            @NonNull TextView welcomeWhichTextLabel, @NonNull TextView welcomeWhichTextSpaceLine,
            @NonNull TextView welcomeWhichTextVirtueImageLabel, @NonNull TextView bottomLabel) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.containerFull = containerFull;
        this.description = description;
        this.descriptionSmall = descriptionSmall;
        this.name = name;
        this.noEmail = noEmail;
        this.profileToolbar = profileToolbar;
        this.profileToolbarTitle = profileToolbarTitle;
        this.profileUserImage = profileUserImage;
        this.profileUserImageFrame = profileUserImageFrame;
        this.profileUserName = profileUserName;
        this.profileUserTitle = profileUserTitle;
        this.profileUserTitleSpaceLine = profileUserTitleSpaceLine;
        this.profileVitalStatsAge = profileVitalStatsAge;
        this.profileVitalStatsHeight = profileVitalStatsHeight;
        this.profileVitalStatsValuesGroup = profileVitalStatsValuesGroup;
        this.topLine = topLine;
        this.topLineSmall = topLineSmall;
        this.topVitalStatsGroup = topVitalStatsGroup;
        this.topVitalStatsSpaceLine = topVitalStatsSpaceLine;
        this.topVitalStatsSpaceLineSmall = topVitalStatsSpaceLineSmall;
        this.valuesIcon = valuesIcon;
        this.valuesName = valuesName;
        this.valuesSpaceLine = valuesSpaceLine;
        this.valuesButton = valuesButton;
        this.verticalSpace = verticalSpace;
        this.waitingIndicator = waitingIndicator;
        this.waitingIndicatorContainer = waitingIndicatorContainer;
        this.waitingIndicatorText = waitingIndicatorText;
        this.welcomeImage = welcomeImage;
        this.welcomeText = welcomeText;
        this.welcomeUploadButton = welcomeUploadButton;
        this.welcomeUploadButtonLabel = welcomeUploadButtonLabel;
        this.welcomeUploadButtonSpaceLine = welcomeUploadButtonSpaceLine;
        this.welcomeUploadImageLabel = welcomeUploadImageLabel;
        this.welcomeUploadImageSpaceLine = welcomeUploadImageSpaceLine;
        this.welcomeUploadTxt = welcomeUploadTxt;
        this.welcomeUploadTxtSpaceLine = welcomeUploadTxtSpaceLine;
        this.welcomeUploadVirtueImageLabel = welcomeUploadVirtueImageLabel;
        this.welcomeUploadVirtueLabelImageGroup = welcomeUploadVirtueLabelImageGroup;
        this.welcomeVerticalSpace = welcomeVerticalSpace;
        this.welcomeWave = welcomeWave;
        this.welcomeWaveSmall = welcomeWaveSmall;
        this.welcomeWhichText = welcomeWhichText;
        this.welcomeWhichTextLabel = welcomeWhichTextLabel;
        this.welcomeWhichTextSpaceLine = welcomeWhichTextSpaceLine;
        this.welcomeWhichTextVirtueImageLabel = welcomeWhichTextVirtueImageLabel;
        this.bottomLabel = bottomLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
