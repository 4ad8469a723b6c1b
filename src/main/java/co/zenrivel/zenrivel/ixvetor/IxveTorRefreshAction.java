/*
 * Moves the NavController found for IxveTorFragment up one destination when invoked, then returns
 * Unit.
 */
package co.zenrivel.zenrivel.ixvetor;

import androidx.navigation.fragment.NavHostFragment;
import functions.Invokable;

import kotlin.Unit;

/**
 * Both branches navigate up from the fragment, so caseIndex never changes behaviour. The fragment is
 * read when invoked.
 */
public final class IxveTorRefreshAction implements Invokable {

    public final int caseIndex;

    public final IxveTorFragment fragment;

    public IxveTorRefreshAction(IxveTorFragment ixveTorFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = ixveTorFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                IxveTorFragment fragment = this.fragment;

                // findNavController throws IllegalStateException when the fragment has no
                // navigation host. navigateUp's boolean result, false when there is nowhere to go,
                // is ignored.
                NavHostFragment.findNavController(fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                IxveTorFragment fragment2 = this.fragment;

                NavHostFragment.findNavController(fragment2).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
