/*
 * Maps each StreamVideoType ordinal to a switch case number: camera is 1 and screen is 2. A
 * constant missing at runtime is skipped by its NoSuchFieldError catch, and its slot stays 0.
 */
package co.zenrivel.zenrivel.videochat.instrumentation;

import com.opentok.android.Stream;

public abstract class StreamVideoTypeSwitchMap {
    public static final int[] $SwitchMap$com$opentok$android$Stream$StreamVideoType;

    static {
        int[] is = new int[Stream.StreamVideoType.values().length];
        try {
            is[Stream.StreamVideoType.StreamVideoTypeCamera.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Stream.StreamVideoType.StreamVideoTypeScreen.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$opentok$android$Stream$StreamVideoType = is;
    }
}
