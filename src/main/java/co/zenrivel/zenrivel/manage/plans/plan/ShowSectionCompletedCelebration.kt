package co.zenrivel.zenrivel.manage.plans.plan

/**
 * Event that shows the section completed celebration.
 * */
data class ShowSectionCompletedCelebration(val sectionCompletedData: SectionCompletedData) : PlanEvent
