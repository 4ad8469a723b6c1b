package schedulers;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.d_2;

import java.util.HashMap;
import java.util.Map;

/** Starts work once its constraints hold; specs and jobs are keyed by the work's id, under lock. */
public abstract class ConstraintScheduler implements OnConstraintsStateChangedListener {
    public final Runner runner;
    public final WorkConstraintsTracker tracker;
    public final Object taskExecutor;
    public final Object lock = new Object();
    public final Map<Object, Object> specs = new HashMap<>();
    public final Map<Object, Object> jobs = new HashMap<>();

    public ConstraintScheduler(Runner runner, WorkConstraintsTracker tracker, Object taskExecutor) {
        this.runner = runner;
        this.tracker = tracker;
        this.taskExecutor = taskExecutor;
    }

    /** Runs work through processor. */
    public static final class Runner {
        public final d_2 processor;

        public Runner(d_2 processor) {
            this.processor = processor;
        }
    }
}
