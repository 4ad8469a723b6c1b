/*
 * Empty interface with no members; implementing it adds no obligations.
 */
package com.amplitude.experiment;

public interface e_2 {
}
