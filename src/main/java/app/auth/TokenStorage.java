package app.auth;

import app.network.serialization.AuthToken;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Where the signed-in session lives: the OAuth token and the alias of the cluster it was issued
 * by. get() and create() hand out the one shared store.
 */
public interface TokenStorage {
    AuthToken getAuthToken();

    String getClusterConfigAlias();

    void saveSession(AuthToken authToken, String clusterConfigAlias);

    void clear();

    Lazy<TokenStorage> SHARED = LazyKt.lazy(ResilientTokenPreferences::new);

    static TokenStorage get() {
        return SHARED.getValue();
    }

    static TokenStorage create() {
        return SHARED.getValue();
    }
}
