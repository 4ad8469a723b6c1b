/*
 * Maps ShortAssessmentType ordinals to switch case numbers: DISABLED gets 1, INTAKE_ASSESSMENT 2,
 * EXIT_ASSESSMENT 3 and EXIT_REPORT 4.
 */
package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle;

public abstract class ShortAssessmentTypeMappings {
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$coaching$plan$group$details$coachingcircle$ShortAssessment$ShortAssessmentType;

    static {
        // Constants not listed here keep 0, a value that no listed constant uses.
        int[] mapping = new int[ShortAssessment.ShortAssessmentType.values().length];
        try {
            // Each entry catches NoSuchFieldError separately, so one missing constant does not
            // stop the others from being filled in.
            mapping[ShortAssessment.ShortAssessmentType.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShortAssessment.ShortAssessmentType.INTAKE_ASSESSMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShortAssessment.ShortAssessmentType.EXIT_ASSESSMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShortAssessment.ShortAssessmentType.EXIT_REPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$coaching$plan$group$details$coachingcircle$ShortAssessment$ShortAssessmentType = mapping;
    }
}
