/*
 * Holds the seven views of the recurring_session layout as typed fields, so callers avoid repeated
 * lookups. inflate builds the tree from R.layout.recurring_session and hands it to bind. bind
 * finds each child by id, fails on the first one absent, and passes the results to the
 * constructor. getRoot exposes the LinearLayout the rest hang under, and every field is final and
 * set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.widget.LinearLayout;
import android.widget.TextView;

import co.zenrivel.zenrivel.R;

import viewbinding.ViewBinding;

/** Sheet for managing one or all sessions of a recurring series. */
public final class RecurringSessionBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so a root of another type throws
     * ClassCastException there.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * Stores the views as given without checks; only bind verifies they were found, so code
     * calling this constructor directly must pass non-null views itself.
     */
    public RecurringSessionBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull TextView messageText, @NonNull TextView confirmButton, @NonNull TextView primaryButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.primaryButton = primaryButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecurringSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while leaving attachment to the explicit addView below.
        View root = inflater.inflate(R.layout.recurring_session, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly; the add happens before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the bound views. */
    @NonNull
    public static RecurringSessionBinding bind(@NonNull View rootView) {
        // findViewById's result is cast to the declared type on assignment, so a view with this id
        // but another class throws ClassCastException here rather than the NullPointerException
        // below.
        TextView titleText = rootView.findViewById(R.id.titleText);
        if (titleText == null) {
            // getResourceName renders the id as package:type/name, so the message names the
            // missing view instead of printing its number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView descriptionText = rootView.findViewById(R.id.descriptionText);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.descriptionText));
        }
        TextView messageText = rootView.findViewById(R.id.messageText);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.messageText));
        }
        TextView confirmButton = rootView.findViewById(R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
        }
        TextView primaryButton = rootView.findViewById(R.id.primaryButton);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primaryButton));
        }
        TextView cancelButton = rootView.findViewById(R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        // Reached only when all six lookups found a view; the root is cast last, after every child
        // passed.
        return new RecurringSessionBinding((LinearLayout) rootView, titleText, descriptionText, messageText, confirmButton, primaryButton, cancelButton);
    }
}
