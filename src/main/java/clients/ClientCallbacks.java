package clients;

import playstatus.ConnectionStatus;

/**
 * Connection callbacks of client (a com.google.android.gms.common.api.c_2) registered with manager
 * under apiKey; accessor and scopes are kept until the client is connected.
 */
public abstract class ClientCallbacks {
    public final Object manager;
    public final Object apiKey;
    public final Object client;
    public boolean connected;
    public Object accessor;
    public Object scopes;

    public ClientCallbacks(Object manager, Object apiKey, Object client) {
        this.manager = manager;
        this.apiKey = apiKey;
        this.client = client;
    }

    public abstract void onFailure(ConnectionStatus status);
}
