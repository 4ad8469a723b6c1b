package co.zenrivel.zenrivel.coaching.messages;

import app.functions2.Function0;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

/**
 * Callback that pops the fragment's back stack and returns Unit, because a Function0 must return a
 * value.
 */
public final class FragmentRefreshAction implements Function0<Unit> {
    public final CoachingMessagesFragment fragment;

    public FragmentRefreshAction(CoachingMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        NavHostFragment.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
