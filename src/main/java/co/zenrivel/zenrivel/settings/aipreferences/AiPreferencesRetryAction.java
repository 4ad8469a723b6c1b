package co.zenrivel.zenrivel.settings.aipreferences;

import androidx.navigation.fragment.NavHostFragment;
import app.functions2.Function0;
import kotlin.Unit;

/**
 * Unlike the indexed callbacks, invoke has only one path: it always navigates up from fragment.
 */
public final class AiPreferencesRetryAction implements Function0 {
    public final AiPreferencesFragment fragment;

    public AiPreferencesRetryAction(AiPreferencesFragment aiPreferencesFragment) {
        this.fragment = aiPreferencesFragment;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
