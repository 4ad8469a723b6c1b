/*
 * Singleton whose getValue returns FeatureFlags.getFlagA, calling it again on every read.
 */
package app.config;

import app.events.FeatureFlags;

public final class IntSourceA {
    public static final IntSourceA INSTANCE = new IntSourceA();

    public final int getValue() {
        return FeatureFlags.getFlagA();
    }
}
