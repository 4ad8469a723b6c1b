package com.google.android.gms.common.api;

import java.util.Set;

import servicesupport.AccountAccessor;

/** A client of a Play services API. */
public interface c_2 {
    /** Whether the client needs a signed-in account. */
    boolean l();

    /** Fetches the service for accessor's account and scopes. */
    void g(AccountAccessor accessor, Set scopes);

    /** The scopes the client asks for. */
    Set c();

    void d(String reason);

    void disconnect();
}
