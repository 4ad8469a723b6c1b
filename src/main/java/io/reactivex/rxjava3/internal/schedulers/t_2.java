package io.reactivex.rxjava3.internal.schedulers;

/** A task scheduled by a u_2 worker; e is set once it is disposed. */
public final class t_2 {
    public volatile boolean e;
}
