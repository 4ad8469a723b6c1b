package lifecycle;

import playstatus.ConnectionStatus;

/** A client kept by an ApiManager. */
public interface ClientConnection {
    void onFailure(ConnectionStatus status, Exception error);
}
