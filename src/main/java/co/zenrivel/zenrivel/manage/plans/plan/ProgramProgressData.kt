package co.zenrivel.zenrivel.manage.plans.plan

/**
 * represents the "section 5 of 10" design+text
 */
data class ProgramProgressData(
    val progressItem: ProgramProgressItem,
    val progressItemList: ArrayList<ProgramProgressItem>
)
