package com.google.common.util.concurrent;

/** A listener registered on an o_2. */
public final class c_2 {
}
