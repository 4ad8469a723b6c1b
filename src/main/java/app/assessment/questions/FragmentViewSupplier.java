/*
 * Supplies a value chosen by a variant number fixed at construction: either a navigation
 * back-stack entry looked up through the held fragment's NavController, or the fragment itself
 * cast to a concrete type. Variants 0 and 1 share one destination id, and variants 3 and 4 share
 * another.
 */
package app.assessment.questions;

import androidx.fragment.app.Fragment;

import app.functions2.Function0;

import co.zenrivel.zenrivel.assessments.multiple.questions.MpInterstitialQuestionFragment;
import co.zenrivel.zenrivel.coaching.ai.AiCoachingFragment;
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsOverviewFragment;
import co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle.CoachingCircleDetailsSessionsFragment;
import co.zenrivel.zenrivel.settings.subscription.kmp.SubscriptionKmpFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class FragmentViewSupplier implements Function0 {
    public final int variant;
    public final Fragment fragment;

    public FragmentViewSupplier(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // NavController.getBackStackEntry throws IllegalArgumentException when that
                // destination is not on the back stack, so this works only while the destination
                // is still there.
                return NavHostFragment.findNavController(this.fragment).getBackStackEntry(2131363286);
            case 1:
                return NavHostFragment.findNavController((MpInterstitialQuestionFragment) this.fragment).getBackStackEntry(2131363286);
            case 2:
                return (AiCoachingFragment) this.fragment;
            case 3:
                return NavHostFragment.findNavController((CoachingCircleDetailsOverviewFragment) this.fragment).getBackStackEntry(2131362980);
            case 4:
                return NavHostFragment.findNavController((CoachingCircleDetailsSessionsFragment) this.fragment).getBackStackEntry(2131362980);
            // Any variant other than 0 to 4, negative ones included, lands here, and the cast
            // throws ClassCastException unless the fragment really is a SubscriptionKmpFragment.
            default:
                return (SubscriptionKmpFragment) this.fragment;
        }
    }
}
