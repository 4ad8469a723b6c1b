package co.zenrivel.zenrivel.coaching.details

/** Kind 0: the first load of [viewModel], run when its deferred value is first read. */
class CoachingDetailsInitializer(val viewModel: EngagedCoachingDetailsViewModel, val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.loadData()
}
