/*
 * Callback bound to a ScheduleSessionButtonHandler. Index 0 builds and returns a new H_2 around
 * the handler. Any other index calls onScheduleClicked and returns Unit.
 */
package co.zenrivel.zenrivel.sessions.schedule;

import androidx.lifecycle.H_2;
import app.functions2.Function0;
import kotlin.Unit;

public final class ScheduleViewModelInitializer implements Function0 {
    // Selects which action invoke() runs.
    public final int index;
    public final ScheduleSessionButtonHandler owner;

    public ScheduleViewModelInitializer(ScheduleSessionButtonHandler scheduleSessionButtonDelegate, int i) {
        this.index = i;
        this.owner = scheduleSessionButtonDelegate;
    }

    @Override // app.functions2.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Every call at index 0 creates a fresh instance rather than reusing an earlier
                // one.
                return new H_2(this.owner);
            default:
                this.owner.onScheduleClicked();
                return Unit.INSTANCE;
        }
    }
}
