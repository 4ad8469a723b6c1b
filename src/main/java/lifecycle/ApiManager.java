package lifecycle;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import playstatus.ConnectionStatus;

/** Keeps the connected clients by ApiKey; handler runs its work. */
public abstract class ApiManager {
    public final Map<ApiKey, ClientConnection> clients = new ConcurrentHashMap<>();
    public final Handler handler;

    public ApiManager(Handler handler) {
        this.handler = handler;
    }

    public abstract void handleFailure(ConnectionStatus status, int clientId);
}
