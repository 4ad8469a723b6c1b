/*
 * Maps each Source constant's ordinal to a switch case number (LOCAL_STORAGE 1, INITIAL_VARIANTS
 * 2). Unmapped ordinals stay 0, and a missing constant is skipped through the NoSuchFieldError
 * catch.
 */
package com.amplitude.experiment;

public abstract class b_2 {
    public static final int[] $SwitchMap$com$amplitude$experiment$Source;

    static {
        int[] is = new int[Source.values().length];
        try {
            is[Source.LOCAL_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Source.INITIAL_VARIANTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$amplitude$experiment$Source = is;
    }
}
