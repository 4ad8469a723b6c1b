/*
 * Gives the notification permission sheet typed access to the RoundedButton and TextView of
 * notification_permission. inflate creates the tree, attaches it when asked and hands it to bind.
 * bind finds both views and either builds the binding or throws for the first one missing.
 */
package co.zenrivel.zenrivel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import co.zenrivel.zenrivel.R;
import co.zenrivel.zenrivel.views.widgets.buttons.RoundedButton;

/**
 * Binds the notification permission sheet: the button that asks for the permission and the text
 * that closes the sheet.
 */
public final class NotificationPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundedButton primaryButton;

    @NonNull
    public final TextView secondaryText;

    public NotificationPermissionBinding(@NonNull LinearLayout rootView, @NonNull RoundedButton primaryButton,
            @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This class offers only the three-argument inflate. parent, if given, supplies layout
        // parameters, and it must be non-null for addView when attachToParent is true.
        View root = inflater.inflate(R.layout.notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationPermissionBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the single throw below names whichever lookup
        // failed. For example, with primaryButton found and secondaryText missing, id has moved on
        // to R.id.secondaryText when the exception is built.
        int id = R.id.primaryButton;
        RoundedButton primaryButton = rootView.findViewById(id);
        if (primaryButton != null) {
            id = R.id.secondaryText;
            TextView secondaryText = rootView.findViewById(id);
            if (secondaryText != null) {
                return new NotificationPermissionBinding((LinearLayout) rootView, primaryButton, secondaryText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
