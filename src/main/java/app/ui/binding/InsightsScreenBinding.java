/*
 * Holds the insights screen's views, passed in already found and kept as public final fields. Five
 * of them are WellBeingDimensionView instances, one per field named after a dimension, alongside a
 * toolbar, a description button and welcome views. getRoot returns the ConstraintLayout root for
 * callers to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.work.impl.model.i_2;

import keys.PendingKey;

import co.zenrivel.zenrivel.insights.views.WellBeingDimensionView;
import co.zenrivel.zenrivel.views.widgets.toolbar.BuToolbar;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

public final class InsightsScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * adaptability, creativity, mindfulness, optimism and wellMind share the
     * WellBeingDimensionView type, so code can treat them uniformly, for example by looping over
     * the five fields.
     */
    @NonNull
    public final WellBeingDimensionView adaptability;

    @NonNull
    public final WellBeingDimensionView creativity;

    @NonNull
    public final MaterialButton insightsDescriptionButton;

    @NonNull
    public final WellBeingDimensionView mindfulness;

    @NonNull
    public final WellBeingDimensionView optimism;

    @NonNull
    public final BuToolbar toolbar;

    @NonNull
    public final WellBeingDimensionView wellMind;

    /**
     * Typed as PendingKey rather than a view class, whatever the image-like name suggests.
     */
    @NonNull
    public final PendingKey welcomeImage1;

    @NonNull
    public final TextView welcomeText;

    /**
     * A ScrollView, not a TextView label, so no text can be set on it directly.
     */
    @NonNull
    public final ScrollView welcomeUploadButtonLabel;

    @NonNull
    public final i_2 welcomeUploadImageSpaceLine;

    /**
     * Twelve arguments are stored in field order without checks. The five WellBeingDimensionView
     * arguments share one type, so swapping two compiles and silently binds the wrong dimension.
     */
    public InsightsScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull WellBeingDimensionView adaptability,
            @NonNull WellBeingDimensionView creativity,
            @NonNull MaterialButton insightsDescriptionButton,
            @NonNull WellBeingDimensionView mindfulness,
            @NonNull WellBeingDimensionView optimism, @NonNull BuToolbar toolbar,
            @NonNull WellBeingDimensionView wellMind, @NonNull PendingKey welcomeImage1,
            @NonNull TextView welcomeText, @NonNull ScrollView welcomeUploadButtonLabel,
            @NonNull i_2 welcomeUploadImageSpaceLine) {
        this.rootView = rootView;
        this.adaptability = adaptability;
        this.creativity = creativity;
        this.insightsDescriptionButton = insightsDescriptionButton;
        this.mindfulness = mindfulness;
        this.optimism = optimism;
        this.toolbar = toolbar;
        this.wellMind = wellMind;
        this.welcomeImage1 = welcomeImage1;
        this.welcomeText = welcomeText;
        this.welcomeUploadButtonLabel = welcomeUploadButtonLabel;
        this.welcomeUploadImageSpaceLine = welcomeUploadImageSpaceLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
