/*
 * Holds typed references to the views of the sign_up_options layout so callers need not look them
 * up again. Both inflate overloads end in bind, and a caller that already has an inflated root can
 * call bind directly. bind looks up each child by id in a fixed order. It throws
 * NullPointerException naming the first id it cannot find, so a binding built by bind holds no
 * null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;

/**
 * Binds the sign-up options screen: the two option cards with their dividers and the cancel link.
 */
public final class SignUpOptionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout firstOptionCard;

    @NonNull
    public final View firstOptionDivider;

    @NonNull
    public final LinearLayout secondOptionCard;

    @NonNull
    public final View secondOptionDivider;

    @NonNull
    public final TextView cancelLink;

    public SignUpOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstOptionCard, @NonNull View firstOptionDivider, @NonNull LinearLayout secondOptionCard, @NonNull View secondOptionDivider, @NonNull TextView cancelLink) {
        this.rootView = rootView;
        this.firstOptionCard = firstOptionCard;
        this.firstOptionDivider = firstOptionDivider;
        this.secondOptionCard = secondOptionCard;
        this.secondOptionDivider = secondOptionDivider;
        this.cancelLink = cancelLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignUpOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching. LayoutInflater.inflate with true
        // returns parent rather than the layout's root, and the cast in bind would then apply to
        // the wrong view. Passing parent still lets the root's layout params be built for that
        // parent.
        View root = inflater.inflate(R.layout.sign_up_options, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpOptionsBinding bind(@NonNull View rootView) {
        // findViewById searches the root and its whole subtree. The order of these lookups decides
        // which id is reported when several are missing.
        LinearLayout firstOptionCard = rootView.findViewById(R.id.first_option_card);
        if (firstOptionCard == null) {
            // getResourceName yields the full resource name, package, type and entry, so the
            // message says which id in the layout is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_option_card));
        }
        View firstOptionDivider = rootView.findViewById(R.id.first_option_divider);
        if (firstOptionDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.first_option_divider));
        }
        LinearLayout secondOptionCard = rootView.findViewById(R.id.second_option_card);
        if (secondOptionCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.second_option_card));
        }
        View secondOptionDivider = rootView.findViewById(R.id.second_option_divider);
        if (secondOptionDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.second_option_divider));
        }
        TextView cancelLink = rootView.findViewById(R.id.cancel_link);
        if (cancelLink == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_link));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new SignUpOptionsBinding((LinearLayout) rootView, firstOptionCard, firstOptionDivider, secondOptionCard, secondOptionDivider, cancelLink);
    }
}
