/*
 * Binds the info balloon layout: two titles, body text, an action button and a dismiss icon, under
 * a LinearLayout root. inflate creates the layout, attaches it to the parent when asked, then
 * calls bind. bind resolves the five children through nested null checks in a fixed order and
 * throws with the resource name of the first one it cannot find. getRoot returns the root as
 * LinearLayout, so callers need no cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/**
 * Binds the info balloon: its titles, its text, the action button and the close icon.
 */
public final class InfoBalloonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView infoSessionTitle;

    @NonNull
    public final ImageView dismissIcon;

    @NonNull
    public final TextView headingTitle;

    @NonNull
    public final TextView infoSessionText;

    @NonNull
    public final RoundedButton actionButton;

    /**
     * Parameter order matches the lookup order in bind, not the order the views might appear on
     * screen.
     */
    public InfoBalloonBinding(@NonNull LinearLayout rootView, @NonNull TextView infoSessionTitle,
            @NonNull ImageView dismissIcon, @NonNull TextView headingTitle,
            @NonNull TextView infoSessionText, @NonNull RoundedButton actionButton) {
        this.rootView = rootView;
        this.infoSessionTitle = infoSessionTitle;
        this.dismissIcon = dismissIcon;
        this.headingTitle = headingTitle;
        this.infoSessionText = infoSessionText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoBalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true, the root is added to parent on
        // the next lines.
        View root = inflater.inflate(R.layout.info_balloon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoBalloonBinding bind(@NonNull View rootView) {
        // Lookups run in the order infoSessionTitle, dismissIcon, headingTitle, infoSessionText,
        // actionButton; id is updated before each one so it names the current search.
        int id = R.id.infoSessionTitle;
        TextView infoSessionTitle = rootView.findViewById(id);
        if (infoSessionTitle != null) {
            id = R.id.dismissIcon;
            ImageView dismissIcon = rootView.findViewById(id);
            if (dismissIcon != null) {
                id = R.id.headingTitle;
                TextView headingTitle = rootView.findViewById(id);
                if (headingTitle != null) {
                    id = R.id.infoSessionText;
                    TextView infoSessionText = rootView.findViewById(id);
                    if (infoSessionText != null) {
                        id = R.id.actionButton;
                        RoundedButton actionButton = rootView.findViewById(id);
                        if (actionButton != null) {
                            // Only reached when all five lookups returned views; the root cast
                            // needs a LinearLayout.
                            return new InfoBalloonBinding((LinearLayout) rootView, infoSessionTitle, dismissIcon,
                                    headingTitle, infoSessionText, actionButton);
                        }
                    }
                }
            }
        }
        // Example: if the three text views and the dismiss icon exist but actionButton does not,
        // id is R.id.actionButton and its resource name is reported.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
