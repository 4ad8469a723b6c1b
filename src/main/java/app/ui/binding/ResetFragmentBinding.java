/*
 * Holds the views of the reset email form under a FrameLayout root: the email field, error text,
 * submit button, progress bar, scroll view and title. It has only a constructor and getRoot, so
 * whoever builds it must find the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.zenrivel.zenrivel.views.widgets.BetterEditText;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;
import co.zenrivel.zenrivel.views.widgets.progress.TestableProgressBar;

/** Binding of layout reset_fragment: the email form of the reset screens. */
public final class ResetFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final BetterEditText emailField;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final RoundedButton submitButton;
    @NonNull
    public final TestableProgressBar progressBar;
    @NonNull
    public final ScrollView resetScrollView;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns each argument to its field without checks, so a caller must pass views it has
     * already found.
     */
    public ResetFragmentBinding(@NonNull FrameLayout rootView, @NonNull BetterEditText emailField,
            @NonNull TextView errorText, @NonNull RoundedButton submitButton, @NonNull TestableProgressBar progressBar,
            @NonNull ScrollView resetScrollView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.emailField = emailField;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.resetScrollView = resetScrollView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the FrameLayout passed first, the top of the bound tree.
        return rootView;
    }
}
