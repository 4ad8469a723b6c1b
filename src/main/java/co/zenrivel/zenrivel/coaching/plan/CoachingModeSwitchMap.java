/*
 * Maps CoachingPlanArgs.Mode ordinals to case numbers: ONLY_GROUP_COACHING is 1,
 * SCHEDULING_ONE_ON_ONE is 2 and ONLY_ONE_ON_ONE is 3, while ALL stays 0 and falls to the default
 * branch.
 */
package co.zenrivel.zenrivel.coaching.plan;

// Ordinal lookup table for switches over CoachingPlanArgs.Mode.
public abstract class CoachingModeSwitchMap {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$plan$CoachingPlanArgs$Mode;

    static {
        int[] is = new int[CoachingPlanArgs.Mode.values().length];
        // A constant absent at runtime raises NoSuchFieldError, which is ignored, so its slot
        // keeps 0.
        try {
            is[CoachingPlanArgs.Mode.ONLY_GROUP_COACHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingPlanArgs.Mode.SCHEDULING_ONE_ON_ONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingPlanArgs.Mode.ONLY_ONE_ON_ONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$coaching$plan$CoachingPlanArgs$Mode = is;
    }
}
