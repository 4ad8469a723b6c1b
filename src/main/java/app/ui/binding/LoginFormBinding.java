/*
 * Gives typed access to the login form's views under a LinearLayout root. Both inflate overloads
 * inflate the login_form layout and pass the root to bind, and bind also serves a view inflated
 * elsewhere. Bind looks the ten children up one by one and throws NullPointerException naming the
 * first missing id, so it returns a binding only when every field can be filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.BetterEditText;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/**
 * Binds the login form: progress, the error message, the e-mail and password fields, its buttons and the
 * forgot-password link.
 */
public final class LoginFormBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot; both give the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar loginProgressIndicator;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Found by R.id.login_scroll_view and typed LinearLayout, distinct from the ScrollView in
     * scrollView above.
     */
    @NonNull
    public final LinearLayout loginScrollView;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final BetterEditText emailInput;

    @NonNull
    public final TextView passwordLabel;

    @NonNull
    public final BetterEditText passwordInput;

    @NonNull
    public final RoundedButton submitButton;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final TextView forgotPasswordLink;

    public LoginFormBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loginProgressIndicator, @NonNull ScrollView scrollView, @NonNull LinearLayout loginScrollView, @NonNull TextView errorMessage, @NonNull BetterEditText emailInput, @NonNull TextView passwordLabel, @NonNull BetterEditText passwordInput, @NonNull RoundedButton submitButton, @NonNull Button signUpButton, @NonNull TextView forgotPasswordLink) {
        this.rootView = rootView;
        this.loginProgressIndicator = loginProgressIndicator;
        this.scrollView = scrollView;
        this.loginScrollView = loginScrollView;
        this.errorMessage = errorMessage;
        this.emailInput = emailInput;
        this.passwordLabel = passwordLabel;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.signUpButton = signUpButton;
        this.forgotPasswordLink = forgotPasswordLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached: with no parent, the root's layout_ attributes produce no LayoutParams
     * until the caller adds it to a container.
     */
    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent build the root's
        // LayoutParams while the call still returns the root itself.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Checks run in this order and each throws at once, so with several ids absent the message
        // names the earliest here, login_progress_indicator before scroll_view and so on.
        ProgressBar loginProgressIndicator = rootView.findViewById(R.id.login_progress_indicator);
        if (loginProgressIndicator == null) {
            // getResourceName gives the full package:type/entry name of the absent id, the only
            // detail the exception carries.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login_progress_indicator));
        }
        ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scroll_view));
        }
        LinearLayout loginScrollView = rootView.findViewById(R.id.login_scroll_view);
        if (loginScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login_scroll_view));
        }
        TextView errorMessage = rootView.findViewById(R.id.error_message);
        if (errorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_message));
        }
        // The typed assignment casts the found view, so a view with this id that is not a
        // BetterEditText throws ClassCastException rather than the NullPointerException below.
        BetterEditText emailInput = rootView.findViewById(R.id.email_input);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.email_input));
        }
        TextView passwordLabel = rootView.findViewById(R.id.password_label);
        if (passwordLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.password_label));
        }
        BetterEditText passwordInput = rootView.findViewById(R.id.password_input);
        if (passwordInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.password_input));
        }
        RoundedButton submitButton = rootView.findViewById(R.id.submit_button);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submit_button));
        }
        Button signUpButton = rootView.findViewById(R.id.sign_up_button);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sign_up_button));
        }
        TextView forgotPasswordLink = rootView.findViewById(R.id.forgot_password_link);
        if (forgotPasswordLink == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forgot_password_link));
        }
        // The root is cast to LinearLayout only after all ten lookups pass, so a wrong root type
        // surfaces as ClassCastException only when no child is missing.
        return new LoginFormBinding((LinearLayout) rootView, loginProgressIndicator, scrollView, loginScrollView, errorMessage, emailInput, passwordLabel, passwordInput, submitButton, signUpButton, forgotPasswordLink);
    }
}
