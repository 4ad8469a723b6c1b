/*
 * Wraps one ViewModelState as a BaseViewModel, with getState returning it and toString labelling
 * it InitialLoad.
 */
package co.zenrivel.zenrivel.shared.viewmodels

data class InitialLoadState(
    val settingsState: ViewModelState,
) : BaseViewModel() {
    override fun getState(): ViewModelState = settingsState

    override fun toString(): String = "InitialLoad(settingsState=$settingsState)"
}
