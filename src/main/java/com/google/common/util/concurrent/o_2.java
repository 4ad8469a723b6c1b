package com.google.common.util.concurrent;

/** A future whose outcome is kept in b once set. */
public abstract class o_2 extends com.google.common.util.concurrent.internal.InternalFutureFailureAccess implements O_2 {
    public volatile Object b;
}
