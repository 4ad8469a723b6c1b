/*
 * Zero-argument callback bound to a DiscoverFragment; invoke performs one of two actions chosen by
 * actionId and always returns Unit.
 */
package co.zenrivel.zenrivel.discover;

import app.functions2.Function0;

import androidx.navigation.fragment.NavHostFragment;

public final class DiscoverFragmentAction implements Function0 {
    // Selects which of the fragment actions invoke() performs.
    public final int actionId;
    public final DiscoverFragment fragment;

    public DiscoverFragmentAction(DiscoverFragment discoverFragment, int i) {
        this.actionId = i;
        this.fragment = discoverFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            // Id 0 pops the fragment's navigation back stack.
            case 0:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return kotlin.Unit.INSTANCE;
            // Every other id, not only 1, posts DiscoverLoadingState to the model's events.
            default:
                this.fragment.getModel().getEvents().setValue(DiscoverLoadingState.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
