/*
 * Holds references to the discover screen's views, from a FrameLayout root through toolbar, topic
 * cards, progress bars and the latest-items list. The constructor only stores the views it is
 * given, so a caller must first inflate the layout and find each view. getRoot then returns the
 * FrameLayout for attaching to a parent or window. All fields are public and final, so callers
 * read and change the views directly but cannot replace a reference after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.zenrivel.zenrivel.views.widgets.ImageTextView;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import viewbinding.ViewBinding;

public final class DiscoverScreenBinding implements ViewBinding {
    /**
     * getRoot returns this reference unchanged.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundedButton accessToMindlabButton;

    @NonNull
    public final ImageView accessToMindlabImage;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout appBarSpacer;

    /**
     * The CoordinatorLayout of this binding is held here, not in the field named coordinator.
     */
    @NonNull
    public final CoordinatorLayout container;

    /**
     * A TestableProgressBar despite the name; code that needs the coordinator layout uses
     * container instead.
     */
    @NonNull
    public final TestableProgressBar coordinator;

    @NonNull
    public final LinearLayout currentTopicCard;

    @NonNull
    public final ImageView currentTopicImage;

    @NonNull
    public final TextView currentTopicText;

    @NonNull
    public final BuToolbar discoverToolbar;

    @NonNull
    public final View discoverToolbarBottomLine;

    /**
     * The binding sets no adapter or layout manager on this list; callers set both before items
     * can appear.
     */
    @NonNull
    public final RecyclerView latestRecyclerView;

    @NonNull
    public final View mindlabBottomLine;

    @NonNull
    public final TextView mindlabTxt;

    /**
     * mindlabTxt1 and mindlabTxt2 are declared as ImageTextView, a different type from the
     * TextView held in mindlabTxt.
     */
    @NonNull
    public final ImageTextView mindlabTxt1;

    @NonNull
    public final ImageTextView mindlabTxt2;

    @NonNull
    public final TestableProgressBar mindlabWaitingIndicator;

    @NonNull
    public final ImageView premiumImage;

    @NonNull
    public final ConstraintLayout premiumTopicCard;

    @NonNull
    public final ImageView recommendedImage;

    @NonNull
    public final TextView recommendedText;

    @NonNull
    public final TextView recommendedTxt;

    /**
     * A CircleImageView from the circleimageview library, while currentTopicImage, premiumImage
     * and recommendedImage are plain ImageView fields.
     */
    @NonNull
    public final CircleImageView topicImage;

    @NonNull
    public final TextView topicText;

    @NonNull
    public final ImageTextView whatIsMindlabBtn;

    /**
     * A NestedScrollView despite the image name, so it offers scrolling, not ImageView methods
     * such as setImageResource.
     */
    @NonNull
    public final NestedScrollView whatIsMindlabImage;

    @NonNull
    public final ConstraintLayout whatIsMindlabTopicCard;

    /**
     * Plain View fields, like discoverToolbarBottomLine and mindlabBottomLine, expose only base
     * View methods such as visibility and background without a cast.
     */
    @NonNull
    public final View workdayHeaderBottomLine;

    @NonNull
    public final View workdayHeaderTopLine;

    /**
     * Thirty arguments are stored one to one in field order, with no checks. Several share a type,
     * including five TextView and four plain View parameters, so two swapped arguments still
     * compile and bind the wrong view.
     */
    public DiscoverScreenBinding(@NonNull FrameLayout rootView,
            @NonNull RoundedButton accessToMindlabButton,
            @NonNull ImageView accessToMindlabImage, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout appBarSpacer,
            @NonNull CoordinatorLayout container,
            @NonNull TestableProgressBar coordinator,
            @NonNull LinearLayout currentTopicCard, @NonNull ImageView currentTopicImage,
            @NonNull TextView currentTopicText, @NonNull BuToolbar discoverToolbar,
            @NonNull View discoverToolbarBottomLine,
            @NonNull RecyclerView latestRecyclerView, @NonNull View mindlabBottomLine,
            @NonNull TextView mindlabTxt, @NonNull ImageTextView mindlabTxt1,
            @NonNull ImageTextView mindlabTxt2,
            @NonNull TestableProgressBar mindlabWaitingIndicator,
            @NonNull ImageView premiumImage,
            @NonNull ConstraintLayout premiumTopicCard,
            @NonNull ImageView recommendedImage, @NonNull TextView recommendedText,
            @NonNull TextView recommendedTxt, @NonNull CircleImageView topicImage,
            @NonNull TextView topicText, @NonNull ImageTextView whatIsMindlabBtn,
            @NonNull NestedScrollView whatIsMindlabImage,
            @NonNull ConstraintLayout whatIsMindlabTopicCard,
            @NonNull View workdayHeaderBottomLine, @NonNull View workdayHeaderTopLine) {
        this.rootView = rootView;
        this.accessToMindlabButton = accessToMindlabButton;
        this.accessToMindlabImage = accessToMindlabImage;
        this.appBar = appBar;
        this.appBarSpacer = appBarSpacer;
        this.container = container;
        this.coordinator = coordinator;
        this.currentTopicCard = currentTopicCard;
        this.currentTopicImage = currentTopicImage;
        this.currentTopicText = currentTopicText;
        this.discoverToolbar = discoverToolbar;
        this.discoverToolbarBottomLine = discoverToolbarBottomLine;
        this.latestRecyclerView = latestRecyclerView;
        this.mindlabBottomLine = mindlabBottomLine;
        this.mindlabTxt = mindlabTxt;
        this.mindlabTxt1 = mindlabTxt1;
        this.mindlabTxt2 = mindlabTxt2;
        this.mindlabWaitingIndicator = mindlabWaitingIndicator;
        this.premiumImage = premiumImage;
        this.premiumTopicCard = premiumTopicCard;
        this.recommendedImage = recommendedImage;
        this.recommendedText = recommendedText;
        this.recommendedTxt = recommendedTxt;
        this.topicImage = topicImage;
        this.topicText = topicText;
        this.whatIsMindlabBtn = whatIsMindlabBtn;
        this.whatIsMindlabImage = whatIsMindlabImage;
        this.whatIsMindlabTopicCard = whatIsMindlabTopicCard;
        this.workdayHeaderBottomLine = workdayHeaderBottomLine;
        this.workdayHeaderTopLine = workdayHeaderTopLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
