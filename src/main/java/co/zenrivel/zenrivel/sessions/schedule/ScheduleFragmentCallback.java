/*
 * Callback holding a LoadingFragment. Index 0 treats it as a ScheduleFragment and navigates up.
 * Any other index treats it as a ScheduleIntervalFragment and posts LoginNotAllowedInfo.instance
 * to its model's exit event.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import co.zenrivel.zenrivel.ui.mvvm.LoadingFragment;
import androidx.navigation.fragment.NavHostFragment;
import app.functions2.Function0;
import kotlin.Unit;

public final class ScheduleFragmentCallback implements Function0 {
    // Selects which action invoke() runs.
    public final int index;
    public final LoadingFragment fragment;

    public ScheduleFragmentCallback(LoadingFragment loadingFragment, int i) {
        this.index = i;
        this.fragment = loadingFragment;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        // Each branch casts the field to its own fragment subtype, so the index must match the
        // fragment's real class or the cast throws.
        switch (this.index) {
            case 0:
                NavHostFragment.findNavController((ScheduleFragment) this.fragment).navigateUp();
                return Unit.INSTANCE;
            default:
                ((ScheduleIntervalFragment) this.fragment).getModel().getExitEvent().setValue(LoginNotAllowedInfo.instance);
                return Unit.INSTANCE;
        }
    }
}
