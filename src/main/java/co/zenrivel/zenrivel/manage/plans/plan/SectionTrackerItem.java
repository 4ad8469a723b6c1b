package co.zenrivel.zenrivel.manage.plans.plan;

/**
 * Abstract plan entry wrapping ProgramProgressData, always labelled SECTION_TRACKER with order 0.
 */
public abstract class SectionTrackerItem extends PlanEntry
{
    public final ProgramProgressData section;

    public SectionTrackerItem(ProgramProgressData programProgressData) {
        super("SECTION_TRACKER", 0);
        this.section = programProgressData;
    }
}
