package com.google.android.gms.measurement.internal;

/** Registers trigger URIs one at a time; k is set while one is pending, l counts the tries. */
public abstract class I0_2 {
    public Object c;
    public boolean k;
    public int l;

    /** Checks that this runs on the worker thread. */
    public abstract void U();

    /** Registers the next pending trigger URI. */
    public abstract void i0();
}
