/*
 * Holds the persona screen's views, stored as given by the constructor and exposed as public final
 * fields; getRoot returns the ConstraintLayout root. Several fields have a type that differs from
 * what their names suggest, and one field is itself a nested RoundedButtonBinding. Callers should
 * therefore go by each field's declared type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.work.impl.model.c_2;
import androidx.work.impl.model.e_2;
import androidx.work.impl.model.i_2;

import co.zenrivel.zenrivel.insights.views.PersonaView;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.common.reflect.v_2;

import viewbinding.ViewBinding;

public final class PersonaScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final c_2 imageView;

    /**
     * A plain ProgressBar, unlike the TestableProgressBar held in virtuePillarsRecyclerView.
     */
    @NonNull
    public final ProgressBar personaProgressBar;

    /**
     * A LinearLayout; the RoundedButton of a similar name is reached as textView.rightTopButton.
     */
    @NonNull
    public final LinearLayout rightTopButton;

    /**
     * Not a TextView but a whole RoundedButtonBinding, whose button and text are reached through
     * its rightTopButton and textView2 fields. Its variant is 0 when bind built it and 1 when
     * bindAlternate did.
     */
    @NonNull
    public final RoundedButtonBinding textView;

    @NonNull
    public final e_2 toolbarTitle;

    @NonNull
    public final LinearLayout topButton;

    @NonNull
    public final ScrollView topScrollView;

    @NonNull
    public final TextView tvErrorText1;

    @NonNull
    public final TextView tvErrorText2;

    @NonNull
    public final i_2 uploadWaitingIndicatorText;

    /**
     * A PersonaView despite the space-line name.
     */
    @NonNull
    public final PersonaView userTitleSpaceLine;

    /**
     * A TestableProgressBar, not a RecyclerView, so no adapter can be set on it.
     */
    @NonNull
    public final TestableProgressBar virtuePillarsRecyclerView;

    @NonNull
    public final e_2 virtuePillarsRecyclerViewImage;

    /**
     * A BuToolbar rather than a container layout.
     */
    @NonNull
    public final BuToolbar waitingIndicatorContainer;

    @NonNull
    public final v_2 welcomeUploadImageLabel;

    /**
     * A RoundedButton, although the name reads like a label.
     */
    @NonNull
    public final RoundedButton welcomeUploadVirtueImageLabel;

    /**
     * Eighteen arguments are stored in field order without checks. The three LinearLayouts, two
     * TextViews and two e_2 values share types, so a swapped pair compiles and binds the wrong
     * view.
     */
    public PersonaScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull c_2 imageView,
            @NonNull ProgressBar personaProgressBar, @NonNull LinearLayout rightTopButton,
            @NonNull RoundedButtonBinding textView, @NonNull e_2 toolbarTitle,
            @NonNull LinearLayout topButton, @NonNull ScrollView topScrollView,
            @NonNull TextView tvErrorText1, @NonNull TextView tvErrorText2,
            @NonNull i_2 uploadWaitingIndicatorText,
            @NonNull PersonaView userTitleSpaceLine,
            @NonNull TestableProgressBar virtuePillarsRecyclerView,
            @NonNull e_2 virtuePillarsRecyclerViewImage,
            @NonNull BuToolbar waitingIndicatorContainer,
            @NonNull v_2 welcomeUploadImageLabel,
            @NonNull RoundedButton welcomeUploadVirtueImageLabel) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.personaProgressBar = personaProgressBar;
        this.rightTopButton = rightTopButton;
        this.textView = textView;
        this.toolbarTitle = toolbarTitle;
        this.topButton = topButton;
        this.topScrollView = topScrollView;
        this.tvErrorText1 = tvErrorText1;
        this.tvErrorText2 = tvErrorText2;
        this.uploadWaitingIndicatorText = uploadWaitingIndicatorText;
        this.userTitleSpaceLine = userTitleSpaceLine;
        this.virtuePillarsRecyclerView = virtuePillarsRecyclerView;
        this.virtuePillarsRecyclerViewImage = virtuePillarsRecyclerViewImage;
        this.waitingIndicatorContainer = waitingIndicatorContainer;
        this.welcomeUploadImageLabel = welcomeUploadImageLabel;
        this.welcomeUploadVirtueImageLabel = welcomeUploadVirtueImageLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
