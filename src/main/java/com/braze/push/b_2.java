package com.braze.push;

/**
 * Empty final class with no fields or methods.
 */
public final class b_2 {
}
