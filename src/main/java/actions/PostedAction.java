package actions;

import com.google.common.util.concurrent.H_2;

/** Work posted to the main thread for target; kind 10 runs target's operation there (H_2 kind 5). */
public final class PostedAction implements Runnable {
    public final H_2 target;
    public final int kind;

    public PostedAction(H_2 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        new H_2(5, target.c, target.d).run();
    }
}
