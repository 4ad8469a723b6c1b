/*
 * Selects the user's default tab on NavigationViewModel with no extra action and returns Unit.
 * Both switch branches do the same, so caseIndex never changes the outcome.
 */
package co.zenrivel.zenrivel;

import co.zenrivel.zenrivel.models.User;
import functions.Invokable;

import kotlin.Unit;

public final class TabSelectAction implements Invokable {

    public final int caseIndex;

    public final NavigationViewModel viewModel;

    /**
     * The default tab is resolved from this user each time invoke runs, not when the action is
     * built.
     */
    public final User user;

    public TabSelectAction(NavigationViewModel navigationViewModel, User user, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = navigationViewModel;
        this.user = user;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        User user = this.user;
        final NavigationViewModel navigationViewModel = this.viewModel;
        switch (caseIndex) {
            case 0:
                navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                return Unit.INSTANCE;
            default:
                navigationViewModel.selectTab(navigationViewModel.getDefaultTab(user), null);
                return Unit.INSTANCE;
        }
    }
}
