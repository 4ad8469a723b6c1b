/*
 * Empty final view model that adds nothing to BooleanViewModel.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.ui.mvvm.BooleanViewModel;

public final class PlanDetailsViewModel extends BooleanViewModel {
}
