package chains;

/** A future completed through completer from the outcome of input. */
public class FutureChain {
    public androidx.concurrent.futures.h_2 completer;
    public Object input;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return completer != null && completer.completer.setCancelled();
    }
}
