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
 * Binds the login form: header, message, progress, the e-mail and password fields and its buttons.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView actionBarHeader;

    @NonNull
    public final TextView messageHeader;

    @NonNull
    public final ProgressBar loginProgressIndicator;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout loginScrollView;

    @NonNull
    public final BetterEditText emailField;

    @NonNull
    public final BetterEditText passwordField;

    @NonNull
    public final RoundedButton submitButton;

    @NonNull
    public final TextView forgotPasswordLink;

    @NonNull
    public final Button signUpButton;

    public LoginFormBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarHeader, @NonNull TextView messageHeader, @NonNull ProgressBar loginProgressIndicator, @NonNull ScrollView scrollView, @NonNull LinearLayout loginScrollView, @NonNull BetterEditText emailField, @NonNull BetterEditText passwordField, @NonNull RoundedButton submitButton, @NonNull TextView forgotPasswordLink, @NonNull Button signUpButton) {
        this.rootView = rootView;
        this.actionBarHeader = actionBarHeader;
        this.messageHeader = messageHeader;
        this.loginProgressIndicator = loginProgressIndicator;
        this.scrollView = scrollView;
        this.loginScrollView = loginScrollView;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.submitButton = submitButton;
        this.forgotPasswordLink = forgotPasswordLink;
        this.signUpButton = signUpButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        TextView actionBarHeader = rootView.findViewById(R.id.action_bar_header);
        if (actionBarHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_bar_header));
        }
        TextView messageHeader = rootView.findViewById(R.id.message_header);
        if (messageHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_header));
        }
        ProgressBar loginProgressIndicator = rootView.findViewById(R.id.login_progress_indicator);
        if (loginProgressIndicator == null) {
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
        BetterEditText emailField = rootView.findViewById(R.id.email_field);
        if (emailField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.email_field));
        }
        BetterEditText passwordField = rootView.findViewById(R.id.password_field);
        if (passwordField == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.password_field));
        }
        RoundedButton submitButton = rootView.findViewById(R.id.submit_button);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submit_button));
        }
        TextView forgotPasswordLink = rootView.findViewById(R.id.forgot_password_link);
        if (forgotPasswordLink == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forgot_password_link));
        }
        Button signUpButton = rootView.findViewById(R.id.sign_up_button);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sign_up_button));
        }
        return new LoginFormBinding((LinearLayout) rootView, actionBarHeader, messageHeader, loginProgressIndicator, scrollView, loginScrollView, emailField, passwordField, submitButton, forgotPasswordLink, signUpButton);
    }
}
