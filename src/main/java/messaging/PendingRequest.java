package messaging;

/** A request sent over a ServiceConnection that waits for its answer. */
public abstract class PendingRequest {
    public final int requestId;

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }

    public abstract void fail(Exception error);
}
