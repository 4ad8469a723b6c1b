/*
 * Binds the async_coaching_text layout: inflate builds the view tree, and bind casts its root to
 * ConstraintLayout and passes it to the private constructor. The constructor looks up the eleven
 * child views by id once. The header buttons, the texts, the profile image and the prompt views
 * all come from the same root, so the binding refers to a single tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import co.zenrivel.zenrivel.R;
import viewbinding.ViewBinding;

/**
 * Binding for the text message page: its header buttons, texts, profile image and coaching prompt.
 */
public final class AsyncCoachingTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView title;

    /**
     * Typed as TextView, so callers set text on it rather than an image.
     */
    @NonNull
    public final TextView avatar;

    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView profile;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final View coachingPromptContainer;

    @NonNull
    public final TextView prompt;

    @NonNull
    public final TextView answeredAt;

    @NonNull
    public final Button secondaryButton;

    private AsyncCoachingTextBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.backButton);
        this.closeButton = rootView.findViewById(R.id.closeButton);
        this.title = rootView.findViewById(R.id.title);
        this.avatar = rootView.findViewById(R.id.avatar);
        this.body = rootView.findViewById(R.id.body);
        this.profile = rootView.findViewById(R.id.profile);
        this.ctaButton = rootView.findViewById(R.id.ctaButton);
        // The prompt container, and the prompt and answeredAt after it, are all looked up from the
        // root, not from inside the container.
        this.coachingPromptContainer = rootView.findViewById(R.id.coachingPromptContainer);
        this.prompt = rootView.findViewById(R.id.prompt);
        this.answeredAt = rootView.findViewById(R.id.answeredAt);
        this.secondaryButton = rootView.findViewById(R.id.secondaryButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncCoachingTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, but the root still gets layout params
        // for parent.
        View root = inflater.inflate(R.layout.async_coaching_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncCoachingTextBinding bind(@NonNull View rootView) {
        // A root of any type other than ConstraintLayout throws ClassCastException.
        return new AsyncCoachingTextBinding((ConstraintLayout) rootView);
    }
}
