/*
 * Gives typed access to the home screen's coaching block: a section container, the list container
 * inside it and an explore card, all under a LinearLayout root. The two inflate overloads inflate
 * the layout and feed the root to bind. bind resolves the three children one by one and either
 * returns a complete binding or throws naming the first ID it could not find. No lookups happen
 * after construction; the public final fields are read directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import com.google.android.material.card.MaterialCardView;

/** Binding of layout home_coaching. */
public final class HomeCoachingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout coachingSection;
    @NonNull
    public final LinearLayout coachingList;
    @NonNull
    public final MaterialCardView exploreCard;

    public HomeCoachingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout coachingSection, @NonNull LinearLayout coachingList, @NonNull MaterialCardView exploreCard) {
        this.rootView = rootView;
        this.coachingSection = coachingSection;
        this.coachingList = coachingList;
        this.exploreCard = exploreCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeCoachingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for callers without a container: no parent supplies layout params and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeCoachingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done explicitly below so that bind
        // always receives the inflated layout root.
        View root = inflater.inflate(R.layout.home_coaching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeCoachingBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before the first lookup, so the throw only ever sees a
        // real layout ID.
        int id = 0;
        missing: {
            id = R.id.home_coaching_coaching_section;
            LinearLayout coachingSection = rootView.findViewById(id);
            if (coachingSection == null) {
                break missing;
            }
            id = R.id.home_coaching_coaching_list;
            LinearLayout coachingList = rootView.findViewById(id);
            if (coachingList == null) {
                break missing;
            }
            id = R.id.home_coaching_explore_card;
            MaterialCardView exploreCard = rootView.findViewById(id);
            if (exploreCard == null) {
                break missing;
            }
            // Only reached after all three lookups succeed; the root must be a LinearLayout or the
            // cast fails.
            return new HomeCoachingBinding((LinearLayout) rootView, coachingSection, coachingList, exploreCard);
        }
        // Example: if coachingSection is found but coachingList is not, id equals
        // home_coaching_coaching_list and that name appears in the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
