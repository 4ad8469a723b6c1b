/*
 * Abstract base with no state and only a no-argument constructor.
 */
package com.amplitude.experiment;

public abstract class k_2 {
    public k_2() {
    }
}
