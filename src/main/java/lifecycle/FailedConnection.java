/*
 * Pairs a connection result with the id of its client, both fixed at construction.
 */
package lifecycle;

import playstatus.ConnectionStatus;

/** The failed result of client clientId. */
public final class FailedConnection {
    public final ConnectionStatus result;
    public final int clientId;

    public FailedConnection(ConnectionStatus result, int clientId) {
        this.result = result;
        this.clientId = clientId;
    }
}
