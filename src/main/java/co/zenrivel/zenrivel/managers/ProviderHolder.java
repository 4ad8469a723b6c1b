/*
 * Holds one shared a0_2 instance, created when the class loads.
 */
package co.zenrivel.zenrivel.managers;

import androidx.camera.camera2.internal.a0_2;

public abstract class ProviderHolder {
    public static final a0_2 instance = new a0_2();
}
