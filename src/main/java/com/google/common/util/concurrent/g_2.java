package com.google.common.util.concurrent;

/** An o_2 whose stored outcome may be read directly. */
public abstract class g_2 extends o_2 {
}
