package com.google.common.util.concurrent;

/** A thread waiting on an o_2. */
public final class n_2 {
}
