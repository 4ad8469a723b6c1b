/*
 * Maps each CoachingCircleDetailsTabTypes ordinal to a switch case number: OVERVIEW gets 1 and
 * SESSIONS 2. Every other constant stays 0.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

public abstract class CoachingCircleTabTypeMappings {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$plan$group$details$coachingcircle$CoachingCircleDetailsPagerAdapter$CoachingCircleDetailsTabTypes;

    static {
        // The array is sized by values().length so every ordinal is a valid index. For example, a
        // third tab type would find slot 2 holding 0.
        int[] mapping = new int[CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes.values().length];
        try {
            mapping[CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes.OVERVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CoachingCircleDetailsPagerAdapter.CoachingCircleDetailsTabTypes.SESSIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$coaching$plan$group$details$coachingcircle$CoachingCircleDetailsPagerAdapter$CoachingCircleDetailsTabTypes = mapping;
    }
}
