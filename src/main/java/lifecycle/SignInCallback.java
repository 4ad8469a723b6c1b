package lifecycle;

import com.google.android.gms.common.api.c_2;

import java.util.Set;

import clients.ClientCallbacks;

/** Hands the sign-in result of client to callbacks; scopes are the scopes asked for. */
public final class SignInCallback {
    public final ClientCallbacks callbacks;
    public final c_2 client;
    public final Set scopes;

    public SignInCallback(ClientCallbacks callbacks, c_2 client, Set scopes) {
        this.callbacks = callbacks;
        this.client = client;
        this.scopes = scopes;
    }
}
