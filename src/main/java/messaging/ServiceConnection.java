package messaging;

import android.util.SparseArray;

/**
 * A connection to the messaging service owned by owner: state 2 is connected, messenger talks to
 * the service and requests holds the pending requests by id.
 */
public abstract class ServiceConnection {
    public final Owner owner;
    public final SparseArray<PendingRequest> requests = new SparseArray<>();
    public Object messenger;
    public int state;

    public ServiceConnection(Owner owner) {
        this.owner = owner;
    }

    /** Fails the connection and its pending requests. */
    public abstract void fail(int code, String message);

    /** Disconnects once no request is pending. */
    public abstract void maybeDisconnect();

    /** Sends the requests queued while connecting. */
    public abstract void sendRequests();

    public static final class Owner {
        public final Object executor;

        public Owner(Object executor) {
            this.executor = executor;
        }
    }
}
