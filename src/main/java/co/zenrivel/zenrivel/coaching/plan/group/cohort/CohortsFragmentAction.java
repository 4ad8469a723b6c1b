/*
 * Zero-argument callback bound to a cohorts fragment, with behaviour fixed by kind. Kind 0 sends a
 * back press through the host activity's dispatcher. Kind 1 asks the view model to register a
 * cohort. Every other kind clears the selection and logs an analytics button press.
 */
package co.zenrivel.zenrivel.coaching.plan.group.cohort;

import analytics.Analytics2;

import app.functions2.Function0;

import co.zenrivel.zenrivel.analytics.events.ButtonName;
import co.zenrivel.zenrivel.analytics.events.ButtonPressed;
import co.zenrivel.zenrivel.analytics.events.PageName;

import kotlin.Unit;

public final class CohortsFragmentAction implements Function0 {

    public final int kind;

    public final GroupCoachingCohortsFragment fragment;

    public CohortsFragmentAction(GroupCoachingCohortsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when this runs.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 1:
                fragment.getModel().registerCohort();
                return Unit.INSTANCE;
            default:
                GroupCoachingCohortsViewModel viewModel = fragment.getModel();
                // Passing null clears the current choice before the event is tracked. The
                // working-hours warning's choose-different-time button therefore resets the
                // selection and is recorded in one step.
                viewModel.selectCohort(null);
                ButtonPressed event = new ButtonPressed(ButtonName.CHOOSE_DIFFERENT_COHORT_TIME, PageName.GROUP_COACHING_WORKING_HOURS_WARNING, null, "Button Pressed");
                Analytics2.track(viewModel.getAnalytics(), event);
                return Unit.INSTANCE;
        }


    }
}
