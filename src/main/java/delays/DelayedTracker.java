package delays;

import androidx.work.impl.Scheduler;

/** Hands delayed work to scheduler once its delay is over (H_2 kind 21). */
public final class DelayedTracker {
    public static final int id = 0;

    public final Scheduler scheduler;

    public DelayedTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
