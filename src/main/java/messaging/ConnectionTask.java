package messaging;

/** Work for a ServiceConnection on its owner's executor; kind 0 runs right after it connects. */
public final class ConnectionTask implements Runnable {
    public final ServiceConnection connection;
    public final int kind;

    public ConnectionTask(ServiceConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        connection.sendRequests();
    }
}
