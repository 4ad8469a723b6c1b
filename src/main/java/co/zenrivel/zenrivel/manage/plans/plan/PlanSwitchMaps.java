/*
 * Builds three ordinal-to-case tables at class load, for CoachingProgramCard.Status,
 * FtuxItem.ItemType and ManagePlanSubsection.Type. Each array is sized from its enum's values(),
 * so any ordinal indexes it safely. Each listed constant gets a case number counting up from 1 in
 * the order written. A constant that is not listed keeps 0, which a switch reading the table
 * treats as matching none of its numbered cases.
 */
package co.zenrivel.zenrivel.manage.plans.plan;

import co.zenrivel.zenrivel.models.CoachingProgramCard;
import co.zenrivel.zenrivel.models.FtuxItem;
import co.zenrivel.zenrivel.models.ManagePlanSubsection;

// Maps enum ordinals to switch case numbers for the plan screens.
public abstract class PlanSwitchMaps
{
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$CoachingProgramCard$Status;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$FtuxItem$ItemType;
    public static final int[] $SwitchMap$co$zenrivel$zenrivel$models$ManagePlanSubsection$Type;

    static {
        // Status table: ACTIVE gives 1 and COMPLETED gives 2; any further status would keep 0.
        int[] is = new int[CoachingProgramCard.Status.values().length];
        // Each store sits in its own try, so a NoSuchFieldError from a constant missing at run
        // time skips only that one entry and leaves the others filled.
        try {
            is[CoachingProgramCard.Status.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CoachingProgramCard.Status.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$CoachingProgramCard$Status = is;
        // Thirteen ItemType entries numbered 1 to 13; UNKNOWN is listed explicitly as 13, so it
        // does not fall back to 0.
        int[] is1 = new int[FtuxItem.ItemType.values().length];
        try {
            is1[FtuxItem.ItemType.LIGHTHOUSE_ROLE_PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.LIGHTHOUSE_SCENARIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.LIGHTHOUSE_CHAT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.INK_STUDIOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.DEVELOPMENT_PLAN_COMPLETION_ASSESSMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.WHAT_TO_EXPECT_VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.PRACTICE_IN_THE_REAL_WORLD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.COACHING_REEL_ASSIGNMENTS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.INTERACTIVE_LEARNING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.CALL_TO_ACTION_REPORTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.DYNAMIC_CONTENT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.CONTENTFUL_CONTENT_CARDS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is1[FtuxItem.ItemType.UNKNOWN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$FtuxItem$ItemType = is1;
        // Subsection types LEARN, REFLECT, PRACTICE, COMMIT and UNKNOWN map to 1 through 5.
        int[] is2 = new int[ManagePlanSubsection.Type.values().length];
        try {
            is2[ManagePlanSubsection.Type.LEARN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ManagePlanSubsection.Type.REFLECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ManagePlanSubsection.Type.PRACTICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ManagePlanSubsection.Type.COMMIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[ManagePlanSubsection.Type.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$co$zenrivel$zenrivel$models$ManagePlanSubsection$Type = is2;
    }
}
