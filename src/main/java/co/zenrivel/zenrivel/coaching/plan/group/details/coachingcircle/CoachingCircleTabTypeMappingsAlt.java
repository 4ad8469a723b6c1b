/*
 * Builds a table with the same contents as CoachingCircleTabTypeMappings: the OVERVIEW ordinal
 * maps to 1, SESSIONS to 2, and all others to 0.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

public abstract class CoachingCircleTabTypeMappingsAlt {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$plan$group$details$coachingcircle$CoachingCircleDetailsPagerAdapter$CoachingCircleDetailsTabTypes;

    static {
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
