/*
 * Wraps the sign_up layout, a LinearLayout holding the e-mail and confirm-e-mail fields, three
 * error texts, a terms check box, a legal text, the sign-up button and a login link. bind looks up
 * each view in a fixed order and throws NullPointerException at the first one missing, so it
 * returns a binding only when all nine were found. inflate creates the tree and goes through bind,
 * while the public constructor takes views that are already resolved.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.BetterEditText;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/**
 * Binds the sign-up screen: the e-mail and password fields with their error texts, the terms
 * check box, the legal text, the sign-up button and the login link.
 */
public final class SignUpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BetterEditText emailEdit;

    @NonNull
    public final TextView firstErrorText;

    @NonNull
    public final BetterEditText confirmEmailEdit;

    @NonNull
    public final TextView secondErrorText;

    @NonNull
    public final CheckBox termsCheckBox;

    @NonNull
    public final TextView legalText;

    @NonNull
    public final TextView thirdErrorText;

    @NonNull
    public final RoundedButton signUpButton;

    @NonNull
    public final TextView loginLink;

    public SignUpBinding(@NonNull LinearLayout rootView, @NonNull BetterEditText emailEdit, @NonNull TextView firstErrorText, @NonNull BetterEditText confirmEmailEdit, @NonNull TextView secondErrorText, @NonNull CheckBox termsCheckBox, @NonNull TextView legalText, @NonNull TextView thirdErrorText, @NonNull RoundedButton signUpButton, @NonNull TextView loginLink) {
        this.rootView = rootView;
        this.emailEdit = emailEdit;
        this.firstErrorText = firstErrorText;
        this.confirmEmailEdit = confirmEmailEdit;
        this.secondErrorText = secondErrorText;
        this.termsCheckBox = termsCheckBox;
        this.legalText = legalText;
        this.thirdErrorText = thirdErrorText;
        this.signUpButton = signUpButton;
        this.loginLink = loginLink;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's XML layout params are not
        // applied until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root. The root
        // joins the parent in the next step, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpBinding bind(@NonNull View rootView) {
        // Lookups run from email_edit down to loginLink, and each is checked as soon as it is
        // made. A layout missing several views therefore reports only the first of them in this
        // order.
        BetterEditText emailEdit = rootView.findViewById(R.id.email_edit);
        if (emailEdit == null) {
            // getResourceName turns the int id into its package:type/name form, so the message
            // shows which entry, such as email_edit, the layout lacks.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.email_edit));
        }
        TextView firstErrorText = rootView.findViewById(R.id.first_error_text);
        if (firstErrorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_error_text));
        }
        BetterEditText confirmEmailEdit = rootView.findViewById(R.id.confirm_email_edit);
        if (confirmEmailEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_email_edit));
        }
        TextView secondErrorText = rootView.findViewById(R.id.second_error_text);
        if (secondErrorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.second_error_text));
        }
        CheckBox termsCheckBox = rootView.findViewById(R.id.terms_check_box);
        if (termsCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.terms_check_box));
        }
        TextView legalText = rootView.findViewById(R.id.legal_text);
        if (legalText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.legal_text));
        }
        TextView thirdErrorText = rootView.findViewById(R.id.third_error_text);
        if (thirdErrorText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.third_error_text));
        }
        // findViewById's generic result is cast on assignment, so a view of another class under
        // sign_up_button throws ClassCastException rather than yielding null.
        RoundedButton signUpButton = rootView.findViewById(R.id.sign_up_button);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sign_up_button));
        }
        TextView loginLink = rootView.findViewById(R.id.loginLink);
        if (loginLink == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loginLink));
        }
        // The root is cast last, after all nine children were found; a root of another type throws
        // ClassCastException here.
        return new SignUpBinding((LinearLayout) rootView, emailEdit, firstErrorText, confirmEmailEdit, secondErrorText, termsCheckBox, legalText, thirdErrorText, signUpButton, loginLink);
    }
}
