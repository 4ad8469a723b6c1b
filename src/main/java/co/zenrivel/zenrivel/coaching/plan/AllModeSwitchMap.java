/*
 * Maps each CoachingPlanArgs.Mode ordinal to a case number: ALL is 1, SCHEDULING_ONE_ON_ONE is 2,
 * ONLY_GROUP_COACHING is 3 and ONLY_ONE_ON_ONE is 4.
 */
package co.zenrivel.zenrivel.coaching.plan;

// Ordinal lookup table for switches over CoachingPlanArgs.Mode.
public abstract class AllModeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$plan$CoachingPlanArgs$Mode;

    static {
        // Sized from values(), so every ordinal has a slot, and any unmapped slot stays 0.
        int[] is = new int[CoachingPlanArgs.Mode.values().length];
        // If a constant is absent at runtime, the NoSuchFieldError is swallowed and its slot stays
        // 0.
        try {
            is[CoachingPlanArgs.Mode.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingPlanArgs.Mode.SCHEDULING_ONE_ON_ONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingPlanArgs.Mode.ONLY_GROUP_COACHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$coaching$plan$CoachingPlanArgs$Mode = is;
    }
}
