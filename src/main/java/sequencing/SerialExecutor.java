package sequencing;

import com.google.common.util.concurrent.H_2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/** Runs its tasks one after another on executor; runningThread is the thread running one. */
public final class SerialExecutor implements Executor {
    public final Object runningThread = new AtomicReference<Thread>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
        if (((AtomicReference) runningThread).get() == null) {
            runNext();
        }
    }

    /** Starts the next waiting task, if any. */
    public void runNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(new H_2(4, this, next));
        }
    }
}
