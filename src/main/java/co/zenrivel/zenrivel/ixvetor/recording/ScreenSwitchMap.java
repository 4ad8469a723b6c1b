/*
 * Builds a table indexed by Screen ordinal giving VIDEO 1, AUDIO 2 and TEXT 3; a constant missing
 * at run time keeps 0, which matches no case.
 */
package co.zenrivel.zenrivel.ixvetor.recording;

// Maps Screen constants to the case labels of a switch on them.
public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$ac$recording$Screen;

    static {
        int[] mapping = new int[Screen.values().length];
        try {
            mapping[Screen.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Screen.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Screen.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$ac$recording$Screen = mapping;
    }
}
