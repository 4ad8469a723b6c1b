/*
 * Builds a lookup table, indexed by ActivityViewTypes ordinal, that turns each constant into a
 * small case number: HEADER 1, LOAD_MORE 2, ACTIVITY 3, RICH_ACTIVITY 4.
 */
package co.zenrivel.zenrivel.activities;

// Maps ActivityViewTypes constants to the case labels of a switch on them.
public abstract class ActivityViewTypeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$activities$ActivityAdapter$ActivityViewTypes;

    static {
        // Sized to the current constant count so every ordinal is a valid index; any slot left
        // unfilled stays 0, which matches no case.
        int[] mapping = new int[ActivityAdapter.ActivityViewTypes.values().length];
        try {
            // A NoSuchFieldError for a constant missing at run time is swallowed, leaving its slot
            // 0 instead of failing class initialization.
            mapping[ActivityAdapter.ActivityViewTypes.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityAdapter.ActivityViewTypes.LOAD_MORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityAdapter.ActivityViewTypes.ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivityAdapter.ActivityViewTypes.RICH_ACTIVITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$activities$ActivityAdapter$ActivityViewTypes = mapping;
    }
}
