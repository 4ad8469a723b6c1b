/*
 * A function object that asks the insights view model to load its data.
 */
package co.zenrivel.zenrivel.manage

class LoadInsightsAction(
    private val viewModel: ManageInsightsTabContainerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}
