/*
 * Single-method callback receiving an integer value on each progress update.
 */
package co.zenrivel.zenrivel.components;

public interface IntListener {
    void onProgress(int i);
}
