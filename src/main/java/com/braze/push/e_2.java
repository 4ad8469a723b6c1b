package com.braze.push;

/**
 * Abstract holder that exposes one shared c_2 instance through the static Companion field.
 */
public abstract class e_2 {
    public static final c_2 Companion = new c_2();

}
