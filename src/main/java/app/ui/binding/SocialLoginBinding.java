/*
 * Wraps the inflated social_login layout so callers reach its thirteen views through typed public
 * fields instead of repeated id lookups. Control enters through one of the inflate overloads or
 * directly through bind. The inflate path always ends in bind, which finds each required child by
 * id, throws on the first one missing, and only then hands all of them to the constructor. The
 * object keeps no state beyond these final references, which all point into the tree under
 * rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

/**
 * Binds the social sign-in screen: toolbar, texts, the terms check box and the provider buttons.
 */
public final class SocialLoginBinding implements ViewBinding {
    /**
     * The root that bind was given; it is also what getRoot returns, so callers attaching the
     * screen use this view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BuToolbar toolbar;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView directionText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView switchAccountText;

    @NonNull
    public final TextView legalText;

    @NonNull
    public final CheckBox acceptTermsCheckBox;

    @NonNull
    public final LinearLayout loginOptions;

    @NonNull
    public final LinearLayout signUpOptions;

    @NonNull
    public final Button continueGoogleButton;

    @NonNull
    public final Button continueAppleButton;

    /**
     * Stores the views as given, with no lookups or checks of its own; bind is the path that
     * confirms each child exists before calling this.
     */
    public SocialLoginBinding(@NonNull LinearLayout rootView, @NonNull BuToolbar toolbar, @NonNull LinearLayout content, @NonNull ProgressBar progressBar, @NonNull TextView directionText, @NonNull TextView errorText, @NonNull TextView switchAccountText, @NonNull TextView legalText, @NonNull CheckBox acceptTermsCheckBox, @NonNull LinearLayout loginOptions, @NonNull LinearLayout signUpOptions, @NonNull Button continueGoogleButton, @NonNull Button continueAppleButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
        this.progressBar = progressBar;
        this.directionText = directionText;
        this.errorText = errorText;
        this.switchAccountText = switchAccountText;
        this.legalText = legalText;
        this.acceptTermsCheckBox = acceptTermsCheckBox;
        this.loginOptions = loginOptions;
        this.signUpOptions = signUpOptions;
        this.continueGoogleButton = continueGoogleButton;
        this.continueAppleButton = continueAppleButton;
    }

    /**
     * Narrows the interface's View return to LinearLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout_ attributes are not turned into layout
     * params and nothing is attached; the caller adds getRoot to a container later.
     */
    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates social_login and binds it; when attachToParent is true, parent must be non-null,
     * because its addView is called directly.
     */
    @NonNull
    public static SocialLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets parent build the root's layout params
        // while still returning the layout's own root rather than parent, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.social_login, parent, false);
        // Attaching is done by hand after inflation so the returned binding wraps the inflated
        // root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in declaration order and stops at the first missing id with a
     * NullPointerException naming that id's full resource name. For example, when the progress bar
     * is absent the message names the progress_bar entry. Lookups search the whole subtree under
     * rootView.
     */
    @NonNull
    public static SocialLoginBinding bind(@NonNull View rootView) {
        BuToolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        LinearLayout content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        TextView directionText = rootView.findViewById(R.id.direction_text);
        if (directionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.direction_text));
        }
        TextView errorText = rootView.findViewById(R.id.error_text);
        if (errorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_text));
        }
        TextView switchAccountText = rootView.findViewById(R.id.switch_account_text);
        if (switchAccountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_account_text));
        }
        TextView legalText = rootView.findViewById(R.id.legal_text);
        if (legalText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.legal_text));
        }
        CheckBox acceptTermsCheckBox = rootView.findViewById(R.id.accept_terms_check_box);
        if (acceptTermsCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.accept_terms_check_box));
        }
        LinearLayout loginOptions = rootView.findViewById(R.id.login_options);
        if (loginOptions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login_options));
        }
        LinearLayout signUpOptions = rootView.findViewById(R.id.sign_up_options);
        if (signUpOptions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sign_up_options));
        }
        Button continueGoogleButton = rootView.findViewById(R.id.continue_google_button);
        if (continueGoogleButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continue_google_button));
        }
        Button continueAppleButton = rootView.findViewById(R.id.continue_apple_button);
        if (continueAppleButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continue_apple_button));
        }
        // The cast requires rootView itself to be a LinearLayout; any other root fails here with
        // ClassCastException, after every child lookup has already succeeded.
        return new SocialLoginBinding((LinearLayout) rootView, toolbar, content, progressBar, directionText, errorText, switchAccountText, legalText, acceptTermsCheckBox, loginOptions, signUpOptions, continueGoogleButton, continueAppleButton);
    }
}
