package sequencing;

import com.google.common.util.concurrent.H_2;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runs its tasks one after another on executor; runningThread is the thread running one. */
public final class SerialExecutor implements Executor {
    public final Object runningThread = new AtomicReference<Thread>();
    /** Held from a task's dispatch until no task waits, so only one task is dispatched at a time. */
    private final AtomicBoolean dispatching = new AtomicBoolean();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Executor executor;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
        if (dispatching.compareAndSet(false, true)) {
            runNext();
        }
    }

    /** Starts the next waiting task, if any; called while holding dispatching. */
    public void runNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            try {
                executor.execute(new H_2(4, this, next));
            } catch (RuntimeException e) {
                dispatching.set(false);
                throw e;
            }
        } else {
            dispatching.set(false);
            // A task added after the poll but before the release would otherwise wait forever.
            if (!tasks.isEmpty() && dispatching.compareAndSet(false, true)) {
                runNext();
            }
        }
    }
}
