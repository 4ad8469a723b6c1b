package io.reactivex.rxjava3.internal.schedulers;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A worker; b holds its scheduled tasks that are not yet disposed. */
public final class u_2 {
    public final Set<t_2> b = ConcurrentHashMap.newKeySet();
}
