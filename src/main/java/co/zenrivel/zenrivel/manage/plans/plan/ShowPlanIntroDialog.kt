package co.zenrivel.zenrivel.manage.plans.plan

/**
 * Plan event to show the intro dialog with the given PlanIntroBottomSheetData.
 */
data class ShowPlanIntroDialog(val data: PlanIntroBottomSheetData) : PlanEvent
