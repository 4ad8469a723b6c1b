/*
 * Single-method callback receiving a boolean each time loading changes.
 */
package co.zenrivel.zenrivel.components;

public interface BooleanListener {
    void onLoadingChanged(boolean z);
}
